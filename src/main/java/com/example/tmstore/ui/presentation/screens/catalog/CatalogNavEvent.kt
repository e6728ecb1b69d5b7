/*
 * Two navigation targets, a subcatalog or a product list, each keyed by section id and display
 * name.
 */
package com.example.tmstore.ui.presentation.screens.catalog

sealed class CatalogNavEvent {
    data class NavigateToSubCatalog(val sectionId: String, val sectionName: String): CatalogNavEvent()
    data class NavigateToProducts(val sectionId: String, val sectionName: String): CatalogNavEvent()
}
