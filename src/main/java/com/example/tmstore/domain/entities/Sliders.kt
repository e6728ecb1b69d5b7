/*
 * Serializable slider record holding ids, a name and two picture paths.
 */
package com.example.tmstore.domain.entities

import kotlinx.serialization.Serializable

/**
 * Null defaults make every property optional when decoding.
 */
@Serializable
data class Sliders(
    val uid: Int? = null,
    val detailPictureSrc: String? = null,
    val id: String? = null,
    val name: String? = null,
    var previewPictureSrc: String? = null
)
