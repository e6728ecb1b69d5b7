/*
 * Closed set of search screen states: Idle and Loading carry no data, Success carries product
 * models, and Empty and Error each carry a message.
 */
package com.example.tmstore.ui.presentation.screens.search

import com.example.tmstore.ui.model.ProductUiModel

sealed interface SearchUiState {
    object Idle: SearchUiState
    object Loading: SearchUiState
    data class Success(val products: List<ProductUiModel>): SearchUiState
    data class Empty(val message: String): SearchUiState
    data class Error(val message: String): SearchUiState
}
