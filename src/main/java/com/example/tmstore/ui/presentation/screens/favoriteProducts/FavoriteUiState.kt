/*
 * Closed set of states the favorites screen renders: Loading carries no data, while the other
 * three carry a message or the list.
 */
package com.example.tmstore.ui.presentation.screens.favoriteProducts

import com.example.tmstore.ui.model.FavoriteUiModel

sealed interface FavoriteUiState {
    object Loading : FavoriteUiState
    data class Error(val message: String) : FavoriteUiState
    data class EmptyList(val emptyListMessage: String) : FavoriteUiState
    data class Success(val favoriteList: List<FavoriteUiModel>) : FavoriteUiState
}
