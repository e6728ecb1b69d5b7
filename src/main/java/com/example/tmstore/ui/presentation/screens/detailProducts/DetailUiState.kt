/*
 * Models the detail screen as one of three states: loading, a loaded product with its properties,
 * or an error message.
 */
package com.example.tmstore.ui.presentation.screens.detailProducts

import com.example.tmstore.ui.model.ProductWithPropertiesUiModel

sealed interface DetailUiState {
    object Loading : DetailUiState
    data class Success(val product: ProductWithPropertiesUiModel) : DetailUiState
    data class Error(val message: String) : DetailUiState
}
