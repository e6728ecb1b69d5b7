/*
 * Closed set of product-list screen states: a loading marker, a failure message, or the loaded
 * products.
 */
package com.example.tmstore.ui.presentation.screens.products

import com.example.tmstore.ui.model.ProductUiModel

sealed class ProductsUiState{
    data class Error(val message: String) : ProductsUiState()
    object Loading : ProductsUiState()
    data class Success(val productList: List<ProductUiModel>) : ProductsUiState()
}
