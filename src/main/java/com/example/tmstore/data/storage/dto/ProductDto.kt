/*
 * Holds one product's fields, where only id has no default value. isFavorite starts as false and
 * is the only var, so it can change after construction.
 */
package com.example.tmstore.data.storage.dto

data class ProductDto(
    val uid: Int? = null,
    val id: String,
    val iblockId: String? = null,
    val name: String? = null,
    val code: String? = null,
    val previewPictureSrc: String? = null,
    val detailPictureSrc: String? = null,
    val previewText: String? = null,
    val detailText: String? = null,
    val parentId: String? = null,
    val price: String? = null,
    val hierarchySectionId: String? = null,
    var isFavorite: Boolean = false
)
