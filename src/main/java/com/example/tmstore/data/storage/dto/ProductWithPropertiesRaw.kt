/*
 * Flat record of one product's fields plus at most one property's id, name and value; only
 * productId is required, and isFavorite defaults to false.
 */
package com.example.tmstore.data.storage.dto

data class ProductWithPropertiesRaw(
    val productId: String,
    val productName: String?,
    val productPreviewPictureSrc: String?,
    val productDetailPictureSrc: String?,
    val productPreviewText: String?,
    val productDetailText: String?,
    val productCode: String?,
    val productPrice: String?,
    val propertyId: String?,
    val propertyName: String?,
    val propertyValue: String?,
    val isFavorite: Boolean = false
)
