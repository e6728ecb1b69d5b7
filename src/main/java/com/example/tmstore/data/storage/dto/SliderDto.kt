/*
 * Slider entry whose fields, id included, may all be null; only previewPictureSrc can change after
 * construction.
 */
package com.example.tmstore.data.storage.dto

data class SliderDto(
    val uid: Int? = null,

    val detailPictureSrc: String? = null,
    val id: String? = null,
    val name: String? = null,
    var previewPictureSrc: String? = null
)
