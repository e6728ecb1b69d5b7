/*
 * Slider item data; only previewPictureSrc can be reassigned after construction.
 */
package com.example.tmstore.ui.model

data class SliderMainUiModel(
    val detailPictureSrc: String?,
    val id: String?,
    val name: String?,
    var previewPictureSrc: String?
)
