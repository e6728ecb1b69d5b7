/*
 * Holds one section record; only id is required, and every other field defaults to null.
 */
package com.example.tmstore.domain.entities

import kotlinx.serialization.Serializable

/**
 * When decoding, kotlinx.serialization fills any missing defaulted field with null, so the input
 * needs only id.
 */
@Serializable
data class Section(
    val uid: Int? = null,
    val id: String,
    val code: String? = null,
    val name: String? = null,
    val iblockId: String? = null,
    val parentId: String? = null,
    val pictureSrc: String? = null
)
