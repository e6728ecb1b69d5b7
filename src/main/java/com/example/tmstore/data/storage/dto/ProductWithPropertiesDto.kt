/*
 * Groups a product with its simple property list and a favorite flag. Only productId is required;
 * other fields default to null, an empty list or false, and the price is held as text.
 */
package com.example.tmstore.data.storage.dto

data class ProductWithPropertiesDto(
    val productId: String,
    val productName: String? = null,
    val productPreviewPictureSrc: String? = null,
    val productDetailPictureSrc: String? = null,
    val productPreviewText: String? = null,
    val productDetailText: String? = null,
    val productCode: String? = null,
    val productPrice: String? = null, // Цена продукта (если available)
    val properties: List<PropertyNetworkSimple> = emptyList(),
    val isFavorite: Boolean = false
)
