/*
 * Serializable product variant that points to its parent product through parentId; the pictures
 * and the price default to null when absent.
 */
package com.example.tmstore.data.storage.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductSkuDto(
    val id: String,
    val name: String,
    val previewPicture: String? = null,
    val detailPicture: String? = null,
    val iblockId: String,
    val price: Int? = null,
    val parentId: String
)
