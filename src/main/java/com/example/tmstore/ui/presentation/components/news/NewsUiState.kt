/*
 * The three mutually exclusive states the news screen observes: loading, posts, or an error
 * message.
 */
package com.example.tmstore.ui.presentation.components.news

import com.example.tmstore.ui.model.NewsPostUiModel

sealed interface NewsUiState {
    object Loading : NewsUiState
    data class Success(val news: List<NewsPostUiModel>) : NewsUiState
    data class Error(val message: String) : NewsUiState
}
