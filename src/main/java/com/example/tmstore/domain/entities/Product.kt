/*
 * Holds one product as an immutable kotlinx-serializable value, where only id is required, so
 * decoding input that lacks the other keys fills in their defaults.
 */
package com.example.tmstore.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class Product (
    val uid: Int ?= null,
    val id: String ,
    val iblockId : String ?= null,
    val name : String ?= null,
    val code : String ?= null,
    val previewPictureSrc : String ?= null,
    val detailPictureSrc : String ?= null,
    val previewText : String ?= null,
    val detailText : String ?= null,
    val sectionId: String?= null,
    val price: String?= null,
    val hierarchySectionId: String?= null,
    val isFavorite :  Boolean = false,
)
