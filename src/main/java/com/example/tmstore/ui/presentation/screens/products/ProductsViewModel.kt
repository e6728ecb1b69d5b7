/*
 * Holds the product screen state and fills it once, on creation, from the shared repository. A
 * non-null section id limits the fetch to that section, while null fetches all products. The
 * result is mapped to UI models and published as Success, and any exception is published as Error
 * instead.
 */
package com.example.tmstore.ui.presentation.screens.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.tmstore.data.mappers.ProductMapper.toUiModel
import com.example.tmstore.data.storage.productsRepositoryRealization

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProductsViewModel(private val sectionId: String?): ViewModel(){

    /**
     * Starts as Loading so collectors have a state before the fetch ends; only this class writes
     * it.
     */
    private val _productsUiState = MutableStateFlow<ProductsUiState>(ProductsUiState.Loading)

    val productsUiState: StateFlow<ProductsUiState> = _productsUiState.asStateFlow()

    init {
        loadProducts(sectionId)
    }

    private fun loadProducts(sectionId: String? = null){
        viewModelScope.launch{
            _productsUiState.value = ProductsUiState.Loading
            try{
                val products = if (sectionId != null){
                    productsRepositoryRealization.getSectionProducts(sectionId)
                } else{
                    productsRepositoryRealization.getAllProducts()
                }
                _productsUiState.value = ProductsUiState.Success(productList = products.toUiModel())
            } catch (e: Exception){
                // Example: an exception with message "timeout" yields "An error occurred:
                // timeout"; a null message yields "An error occurred: null".
                _productsUiState.value = ProductsUiState.Error("An error occurred: ${e.message}")
            }
        }
    }

}
