/*
 * Holds one news item as a serializable value whose fields are all nullable and default to null.
 */
package com.example.tmstore.domain.entities

import kotlinx.serialization.Serializable

/**
 * The null defaults make every property optional when decoding, so a missing key yields null
 * instead of an error.
 */
@Serializable
data class NewsEntity(
        val uid: Int? = null,
        val id: String? = null,
        val iblockId: String? = null,
        val name: String? = null,
        val code: String? = null,
        val previewPicture: String? = null,
        val detailPicture: String? = null,
        val previewText: String? = null,
        val detailText: String? = null
)
