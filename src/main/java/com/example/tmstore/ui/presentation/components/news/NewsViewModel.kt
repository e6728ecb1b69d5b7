/*
 * Supplies news to the UI as a StateFlow of NewsUiState, starting a load as soon as the view model
 * is created. Local storage is checked first: if it holds any news, the view model subscribes to
 * the stored list. Otherwise it fetches from the remote API, inserts the result, and then
 * subscribes the same way. Any exception along either path becomes an Error state carrying the
 * exception message.
 */
package com.example.tmstore.ui.presentation.components.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tmstore.data.mappers.NewsPostMapper.toEntity
import com.example.tmstore.data.mappers.NewsPostMapper.toUiModel
import com.example.tmstore.data.remote.repository.ApiNewsRepository
import com.example.tmstore.data.remote.retrofit.Common
import com.example.tmstore.data.storage.newsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewsViewModel : ViewModel() {
    private val serverApi: ApiNewsRepository = Common.retrofitServiceNewsResponse // Клиент API новостей

    /**
     * The mutable flow stays private so only this class changes state; collectors get the
     * read-only view.
     */
    private val _newsPost = MutableStateFlow<NewsUiState>(NewsUiState.Loading)
    val newsPost: StateFlow<NewsUiState> = _newsPost.asStateFlow()

    /**
     * Starting the load here means observers see Loading and then a result without calling
     * anything.
     */
    init {
        checkBaseNews()
    }


    private fun checkBaseNews() {
        // The IO dispatcher covers the count query and, when storage is empty, the network
        // request.
        viewModelScope.launch(Dispatchers.IO) {
            _newsPost.value = NewsUiState.Loading
            try {
                val count = newsRepositoryImpl.getNewsCount()
                // Any nonzero count counts as cached, so stored news is shown without contacting
                // the server.
                if (count != 0) {
                    loadNewsDataBase() // data base not empty
                } else {
                    fetchDataServer() // data base is empty
                }
            } catch (e: Exception) {
                _newsPost.value = NewsUiState.Error("Error: ${e.message}")
            }
        }
    }

    private fun loadNewsDataBase() {
        // This launches a separate coroutine on viewModelScope's default dispatcher, so callers
        // return immediately. Each list the flow emits replaces the state with a fresh Success for
        // as long as the flow keeps emitting.
        viewModelScope.launch {
            try {
                newsRepositoryImpl.getAllNews().collect { entities ->
                    _newsPost.value = NewsUiState.Success(entities.toUiModel())
                }
            } catch (e: Exception) {
                _newsPost.value = NewsUiState.Error("Error: ${e.message}")
            }
        }
    }

    private suspend fun fetchDataServer() {
        try {
            // The response is written to storage and then read back through loadNewsDataBase, so
            // the UI always shows stored data rather than the raw response.
            val remotePost = serverApi.getNewsResponse("YOUR_NEWS_API_KEY")
            newsRepositoryImpl.insertNews(remotePost.data.toEntity())
            loadNewsDataBase()
        } catch (e: Exception) {
            _newsPost.value = NewsUiState.Error("Error: ${e.message}")
        }
    }
}
