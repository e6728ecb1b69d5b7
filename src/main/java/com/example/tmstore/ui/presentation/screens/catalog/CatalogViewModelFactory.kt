package com.example.tmstore.ui.presentation.screens.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands sectionId to CatalogViewModel; a null sectionId opens the top-level catalog.
 */
class CatalogViewModelFactory(private val sectionId: String?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CatalogViewModel(sectionId) as T
    }
}
