/*
 * Publishes the favorites screen state as a StateFlow. On creation it collects the repository's
 * favorite-product flow, maps each list to UI models and publishes EmptyList, Success or Error.
 * Clicks add or remove a favorite through the same repository on the IO dispatcher; the click
 * itself sets state only on failure, and list changes reach the screen only if the repository flow
 * emits them.
 */
package com.example.tmstore.ui.presentation.screens.favoriteProducts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tmstore.data.mappers.ProductMapper.toDomain
import com.example.tmstore.data.mappers.ProductMapper.toUiFavorite
import com.example.tmstore.data.storage.productsRepositoryRealization
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.ui.model.FavoriteUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FavoriteProductModel : ViewModel() {
    /**
     * Starts as Loading so collectors get a value before the repository's first emission.
     */
    private val _favorites = MutableStateFlow<FavoriteUiState>(FavoriteUiState.Loading)
    val favorites: StateFlow<FavoriteUiState> = _favorites.asStateFlow()

    init {
        loadFavoriteList()
    }

    private fun loadFavoriteList() {
        viewModelScope.launch {
            _favorites.value = FavoriteUiState.Loading

            try {
                // collect suspends while the flow keeps emitting, so each new list replaces the
                // state; an exception from the flow or mapping ends collection and goes to the
                // catch.
                productsRepositoryRealization.getFavoriteListProductFlow()
                    .map { domain -> domain.map { it.toUiFavorite() } }
                    .collect { uiList ->
                        _favorites.value =
                            if (uiList.isEmpty()) {
                                // An empty list becomes EmptyList, not Success with no items.
                                FavoriteUiState.EmptyList("Избранное пустое")
                            } else {
                                FavoriteUiState.Success(uiList)
                            }
                    }
            } catch (e: Exception) {
                _favorites.value = FavoriteUiState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * isFavorite is the target state: true adds the product, false removes it.
     */
    fun onFavoriteClick(
        isFavorite: Boolean,
        favoriteProduct: FavoriteUiModel
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val domain = favoriteProduct.toDomain()
                val product = Product(
                    id = domain.productId,
                    isFavorite = isFavorite
                )
                if (isFavorite) {
                    productsRepositoryRealization.onFavoriteProduct(domain)
                } else {
                    productsRepositoryRealization.rmFavoriteProduct(domain)
                }
                // Runs after the add or remove, so if that call throws, the status update is
                // skipped.
                productsRepositoryRealization.updateProductFavoriteStatus(
                    productId = product.id,
                    isFavorite = product.isFavorite
                )
            } catch (e: Exception) {
                // Overwrites the list state; a later emission from the collector would replace it
                // again.
                _favorites.value = FavoriteUiState.Error("Ошибка удаление из избранного: ${e.message}")
            }
        }
    }
}
