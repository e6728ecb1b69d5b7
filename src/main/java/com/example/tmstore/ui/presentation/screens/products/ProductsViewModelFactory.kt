package com.example.tmstore.ui.presentation.screens.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands sectionId to ProductsViewModel; a null sectionId loads every product.
 */
class ProductsViewModelFactory(private val sectionId: String?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProductsViewModel(sectionId) as T
    }
}
