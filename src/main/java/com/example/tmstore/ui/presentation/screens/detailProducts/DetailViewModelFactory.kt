package com.example.tmstore.ui.presentation.screens.detailProducts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands the id of the product to show to DetailViewModel.
 */
class DetailViewModelFactory(private val itemId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DetailViewModel(itemId) as T
    }
}
