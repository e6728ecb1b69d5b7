/*
 * Lists the states the slider section can show. Success carries the list, and Error and Empty
 * carry a message.
 */
package com.example.tmstore.ui.presentation.components.slider

import com.example.tmstore.ui.model.SliderMainUiModel

sealed interface SlidersUiState {
    object Loading : SlidersUiState
    data class Success(val sliders: List<SliderMainUiModel>) : SlidersUiState
    data class Error(val message: String) : SlidersUiState
    data class Empty(val message: String) : SlidersUiState
}
