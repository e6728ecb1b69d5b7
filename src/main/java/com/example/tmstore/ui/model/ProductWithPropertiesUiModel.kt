/*
 * Holds one product's display fields plus its property list for the UI; isFavorite is false unless
 * the caller passes true.
 */
package com.example.tmstore.ui.model

import com.example.tmstore.domain.entities.Property

data class ProductWithPropertiesUiModel(
    val productId: String,
    val productName: String?,
    val productPreviewPictureSrc: String?,
    val productDetailPictureSrc: String?,
    val previewText: String?,
    val detailText: String?,
    val productCode: String?,
    val productPrice: String?,
    val properties: List<Property>,
    val isFavorite: Boolean = false
)
