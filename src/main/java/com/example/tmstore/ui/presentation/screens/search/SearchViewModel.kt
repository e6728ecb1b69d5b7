/*
 * Drives a product search screen: typed text is trimmed into a query flow, which is debounced for
 * 300 ms and deduplicated before it either resets the screen to Idle (blank query) or starts a
 * repository search. Each search runs in its own job kept in searchJob. That job is cancelled
 * before the next search starts, on clear and in onCleared, so only the latest query writes
 * searchProduct. Favorite toggles go through the same repository, and their failures appear as an
 * Error state on this screen.
 */
package com.example.tmstore.ui.presentation.screens.search

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tmstore.data.mappers.ProductMapper.toDomain
import com.example.tmstore.data.mappers.ProductMapper.toUiModel
import com.example.tmstore.data.storage.productsRepositoryRealization
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.ui.model.FavoriteUiModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class SearchViewModel(
) : ViewModel() {

    /**
     * Starts as Loading, and the initial empty query reaches the Idle branch only after the first
     * 300 ms debounce.
     */
    private val _searchProduct = MutableStateFlow<SearchUiState>(SearchUiState.Loading)
    val searchProduct: StateFlow<SearchUiState> = _searchProduct.asStateFlow()

    private val _searchQuery = MutableStateFlow("")

    /**
     * Tracks only the current search; jobs launched by onFavoriteClick are not kept here, so
     * clearSearch does not stop them.
     */
    private var searchJob: Job? = null

    init {
        setupSearchFlow()
    }

    private fun setupSearchFlow() {
        // If the user types "ab", then "abc", then deletes back to "ab" within 300 ms, debounce
        // emits "ab" again and distinctUntilChanged drops it, so the same search is not repeated.
        _searchQuery
            .debounce(300)
            .distinctUntilChanged()
            .onEach { query ->
                if (query.isBlank()) {
                    searchJob?.cancel()
                    _searchProduct.value = SearchUiState.Idle
                } else {
                    performSearch(query)
                }
            }
            .launchIn(viewModelScope)
    }

    fun searchProduct(newText: String) {
        // Trimming makes " shoe " equal to "shoe", and whitespace-only input becomes "", which
        // takes the Idle branch.
        _searchQuery.value = newText.trim()
    }

    private fun performSearch(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _searchProduct.value = SearchUiState.Loading
            try {
                productsRepositoryRealization.searchProductFlow(query)
                    .map { dtoList ->
                        dtoList.map { dto ->
                            dto.toUiModel()
                        }
                    }
                    .catch { e ->
                        Log.e("DATA_ERROR", "An error occurred: ${e.message}")
                        // Catches failures from the repository flow and the mapping, logs them and
                        // sets Error; the flow then ends without emitting further results.
                        _searchProduct.value = SearchUiState.Error("An error occurred: ${e.message}")
                    }
                    .collect { uiModels ->
                        _searchProduct.value = if (uiModels.isEmpty()) {
                            SearchUiState.Empty("По запросу \"$query\" ничего не найдено")
                        } else {
                            SearchUiState.Success(uiModels)
                        }
                    }
            } catch (e: Exception) {
                // Cancelled by a newer query or a clear: that search's state is left alone.
                if (e is CancellationException) throw e
                // Reached when searchProductFlow throws while the flow is being built, or when the
                // collect block throws.
                Log.e("DATA_ERROR", "An error occurred: ${e.message}")
                _searchProduct.value = SearchUiState.Error("An error occurred: ${e.message}")
            }
        }
    }

    fun clearSearch() {
        _searchQuery.value = ""
        // The running search stops, so its later results never replace the cleared screen.
        searchJob?.cancel()
        _searchProduct.value = SearchUiState.Idle
    }

    /**
     * Adds or removes the favorite first, then updates the product's status; if the first call
     * throws, the status update is skipped.
     */
    fun onFavoriteClick(isFavorite: Boolean, favoriteProduct: FavoriteUiModel) {
        viewModelScope.launch {
            try {
                val entity = favoriteProduct.toDomain()
                val newProduct = Product(
                    id = entity.productId,
                    isFavorite = isFavorite,
                )

                if (isFavorite)
                    productsRepositoryRealization.onFavoriteProduct(entity)
                else
                    productsRepositoryRealization.rmFavoriteProduct(entity)

                productsRepositoryRealization.updateProductFavoriteStatus(newProduct.id, newProduct.isFavorite)
            } catch (e: Exception) {
                val errorMessage = "Ошибка удаление из избранного: ${e.message}"
                // Replaces whatever search results are currently shown.
                _searchProduct.value = SearchUiState.Error(errorMessage)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
    }
}
