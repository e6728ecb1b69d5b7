/*
 * Holds a product's card data through CardItem, plus its detail fields. hierarchySectionId
 * defaults to null, so callers can leave it out.
 */
package com.example.tmstore.ui.model

import com.example.tmstore.data.mappers.CardItem

data class ProductUiModel(
    override val id: String,
    val  iblockId: String?,
    override val name: String?,
    val code: String?,
    override val previewPictureSrc: String?,
    val detailPictureSrc: String?,
    val previewText: String?,
    val detailText: String?,
    val sectionId: String?,
    override val price: String?,
    val hierarchySectionId: String? = null,
    override  val isFavorite: Boolean
): CardItem
