package com.example.tmstore.data.mappers

/**
 * Common card fields. The name, the picture and the price may be null.
 */
interface CardItem {
    val id: String
    val name: String?
    val previewPictureSrc: String?
    val price: String?
    val isFavorite: Boolean
}
