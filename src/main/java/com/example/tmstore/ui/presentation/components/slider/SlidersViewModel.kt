/*
 * Loads slider items for the screen and exposes them as a StateFlow of SlidersUiState. On creation
 * the view model checks how many sliders the local store holds. When the store is empty, it
 * fetches from the server, publishes the result and saves it locally. Otherwise it streams the
 * stored rows through the DTO and UI model mappers. Exceptions on either path are logged and
 * published as an Error state carrying the exception text.
 */
package com.example.tmstore.ui.presentation.components.slider

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tmstore.data.mappers.SliderMapper.toDto
import com.example.tmstore.data.mappers.SliderMapper.toEntity
import com.example.tmstore.data.mappers.SliderMapper.toUiModel
import com.example.tmstore.data.remote.repository.ApiSlidersRepository
import com.example.tmstore.data.remote.retrofit.Common
import com.example.tmstore.data.storage.slidersRepositoryRealization
import com.example.tmstore.ui.model.SliderMainUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SlidersViewModel : ViewModel() {

    private val slidersApi: ApiSlidersRepository = Common.retrofitServiceSliderResponse

    /**
     * Starts as Loading; every path below writes its Loading, Success or Error result here.
     */
    val _sliders = MutableStateFlow<SlidersUiState>(SlidersUiState.Loading)
    val sliders: StateFlow<SlidersUiState> = _sliders.asStateFlow()

    init {
        // Runs once per instance, so the choice between database and server is made only at
        // creation.
        checkedBase()
    }

    // Uses the local database when it already holds sliders, otherwise fetches them from the server.
    private fun checkedBase() {
        viewModelScope.launch {
            try {
                _sliders.value = SlidersUiState.Loading

                val slidersCount = slidersRepositoryRealization.getSlidersCount()

                if (slidersCount == 0) {
                    // This suspend call catches its own exceptions, so a network failure sets
                    // Error there rather than reaching the catch below.
                    loadSlidersFromServer()
                } else {
                    loadSlidersFromDatabase()
                }

            } catch (e: Exception) {
                Log.e("API_ERROR_Slider", "API_PRODUCT-MODEL: ${e}")
                _sliders.value = SlidersUiState.Error(e.toString())

            }
        }
    }

    /**
     * Collection runs in viewModelScope until the view model is cleared, so each emission from the
     * database replaces the current state.
     */
    private fun loadSlidersFromDatabase() {
        viewModelScope.launch {
            try {
                slidersRepositoryRealization.getAllSliders()
                    .map { entities ->
                        entities.map { entity -> entity.toDto() }
                    }
                    .collect { dtoList ->
                        val uiList = dtoList.map { dto -> dto.toUiModel() }
                        // An emission of three entities yields Success with three UI models in the
                        // same order.
                        _sliders.value = SlidersUiState.Success(uiList)
                    }
            }catch (e: Exception) {
                _sliders.value = SlidersUiState.Error(e.toString())
                Log.e("API_ERROR_Slider", "API_PRODUCT-MODEL: ${e}")
            }
        }

    }


    private suspend fun loadSlidersFromServer() {
        try {
            val response = slidersApi.getSlidersResponse(
                "YOUR_API_KEY"
            )
            val uiList = response.data.map { dto ->
                SliderMainUiModel(
                    detailPictureSrc = dto.detailPictureSrc,
                    id = dto.id,
                    name = dto.name,
                    previewPictureSrc = dto.previewPictureSrc
                )
            }
            // Success is published before the insert, so a failed insert replaces the shown server
            // data with Error.
            _sliders.value = SlidersUiState.Success(uiList)

            // Once rows are saved, a later instance finds a nonzero count and reads from the
            // database instead.
            slidersRepositoryRealization.insertSliders(uiList.toEntity())

        } catch (e: Exception) {
            _sliders.value = SlidersUiState.Error(e.toString())
            Log.e("API_ERROR_Slider", "API_PRODUCT-MODEL: ${e}")
        }
    }

}
