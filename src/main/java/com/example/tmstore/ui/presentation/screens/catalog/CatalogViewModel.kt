/*
 * Loads the subsections for an optional parent section id into a state flow, and emits one-off
 * navigation events through a channel. Loading starts as soon as the ViewModel is created, so
 * observers see Loading first and then Success or Error. A failed load also sends a fallback
 * navigation event, and a section click decides between products and subcatalog from that
 * section's product count.
 */
package com.example.tmstore.ui.presentation.screens.catalog

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.tmstore.data.storage.productsRepositoryRealization
import com.example.tmstore.data.storage.sectionRepositoryRealization

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CatalogViewModel(private val sectionId: String?): ViewModel(){
    private val _catalogSections = MutableStateFlow<CatalogUiState> (CatalogUiState.Loading)
    val catalogSectionsState: StateFlow<CatalogUiState> = _catalogSections.asStateFlow()

    /**
     * With default capacity the channel has no buffer, so each send suspends until the UI collects
     * it, and receiveAsFlow hands every event to a single collector.
     */
    private val _navigationEvents = Channel<CatalogNavEvent>()
    val navigateTo: Flow<CatalogNavEvent> = _navigationEvents.receiveAsFlow()
    init {
        loadSections(sectionId)
    }

    private fun loadSections(parentSectionId: String? = null){
        viewModelScope.launch {
            _catalogSections.value = CatalogUiState.Loading
            try {
                val result = sectionRepositoryRealization.getSubsections(parentSectionId)
                _catalogSections.value = CatalogUiState.Success(result)
            } catch (e: Exception) {
                withContext(Dispatchers.IO){
                    Log.d("DATA_ERROR", "API_CATALOG-MODEL: $e")
                    _catalogSections.value = CatalogUiState.Error(e.message ?: "Unknown error")
                    // On failure fall back to the root catalog or to the products of the current section
                    if(sectionId == null){
                        _navigationEvents.send(CatalogNavEvent.NavigateToSubCatalog(sectionId = "0", sectionName = "All"))
                    }else {
                        _navigationEvents.send(CatalogNavEvent.NavigateToProducts(sectionId = sectionId, sectionName = ""))
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher, counting products before looking up the section; if the lookup
     * returns null, no event is sent.
     */
    fun onSectionClick(sectionId: String){
        viewModelScope.launch (Dispatchers.IO){
            val countProducts: Int = productsRepositoryRealization.getCountSectionProducts(sectionId)
            val currentSection = sectionRepositoryRealization.getSection(sectionId)
            currentSection?.let{ section ->
                if (countProducts > 0) {
                    _navigationEvents.send(
                        CatalogNavEvent.NavigateToProducts(
                            section.id,
                            section.name ?: ""
                        )
                    )
                } else {
                    _navigationEvents.send(
                        CatalogNavEvent.NavigateToSubCatalog(
                            section.id,
                            section.name ?: ""
                        )
                    )
                }
            }
        }

    }
}
