/*
 * Holds a favorite card's display data. Unlike ProductUiModel, its isFavorite is a mutable var.
 */
package com.example.tmstore.ui.model

import com.example.tmstore.data.mappers.CardItem

data class FavoriteUiModel(
    override val id: String,
    override val name: String?,
    override val previewPictureSrc: String?,
    override val price: String?,
    override var isFavorite: Boolean
) : CardItem
