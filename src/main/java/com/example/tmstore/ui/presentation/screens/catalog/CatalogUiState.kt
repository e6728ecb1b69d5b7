/*
 * Catalog screen state: still loading, a loaded list of sections, or an error message to show.
 */
package com.example.tmstore.ui.presentation.screens.catalog

import com.example.tmstore.domain.entities.Section

sealed interface CatalogUiState {
    data object Loading : CatalogUiState
    data class Success(val sections: List<Section>) : CatalogUiState
    data class Error(val message: String) : CatalogUiState
}
