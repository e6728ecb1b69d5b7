/*
 * Home screen state is either Loading or a loaded snapshot of the section name, the section ids,
 * the products and the child sections. Every loaded field defaults to null or empty.
 */
package com.example.tmstore.ui.presentation.screens.home

import com.example.tmstore.data.storage.dto.ProductDto
import com.example.tmstore.domain.entities.Section

sealed interface HomeUiState{
    data object Loading: HomeUiState
    data class HomeSectionsAndProducts (
        val nameSection: String? = null,
        val upSectionId: String? = null,
        val parentSectionId: String? = null,
        val products: List<ProductDto> = emptyList(),
        val sections: List<Section> = emptyList()
        ) : HomeUiState
    }
