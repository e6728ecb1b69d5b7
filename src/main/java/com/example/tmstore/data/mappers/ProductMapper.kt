package com.example.tmstore.data.mappers

import com.example.tmstore.data.storage.dto.ProductDto
import com.example.tmstore.data.storage.dto.ProductWithPropertiesDto
import com.example.tmstore.data.storage.dto.PropertyNetworkSimple
import com.example.tmstore.domain.entities.Favorite
import com.example.tmstore.domain.entities.Property
import com.example.tmstore.ui.model.FavoriteUiModel
import com.example.tmstore.ui.model.ProductUiModel
import com.example.tmstore.ui.model.ProductWithPropertiesUiModel

/**
 * Маппер для преобразования [ProductDto], [FavoriteUiModel], [ProductWithPropertiesDto] и [Property]
 * между слоями.
 */
object ProductMapper {

    /** ProductDto → UI Product */
    fun ProductDto.toUiModel(): ProductUiModel {
        // A field-for-field copy. isFavorite is taken from the DTO unchanged.
        return ProductUiModel(
            id = id,
            iblockId = iblockId,
            name = name,
            code = code,
            previewPictureSrc = previewPictureSrc,
            detailPictureSrc = detailPictureSrc,
            previewText = previewText,
            detailText = detailText,
            sectionId = parentId,
            price = price,
            isFavorite = isFavorite
        )
    }

    /** ProductDto → UI Favorites */
    fun ProductDto.toUiFavorite(): FavoriteUiModel {
        // Copies only the card fields. iblockId, code, the texts and parentId are dropped.
        return FavoriteUiModel(
            id = id,
            name = name,
            previewPictureSrc = previewPictureSrc,
            price = price,
            isFavorite = isFavorite
        )
    }

    /** UI Favorites → DTO Favorites */
    fun FavoriteUiModel.toDomain(): Favorite {
        // Only the id is kept, so a favorite is identified by its product id alone.
        return Favorite(productId = id)
    }

    /**
     * Keeps the input order, and an empty input gives an empty list.
     */
    fun List<ProductDto>.toUiModel(): List<ProductUiModel> =
        map { it.toUiModel() }

    // PROPERTIES ↔ PROPERTY

    /** PropertyNetworkSimple → Property */
    fun PropertyNetworkSimple.toDomain(): Property {
        // The property's own id is kept as the Property's id.
        return Property(
            id = id,
            name = name,
            value = value
        )
    }

    /** Property → PropertyNetworkSimple */
    fun Property.toPropertyUiModel(): PropertyNetworkSimple {
        // Copies id, name and value only. Any other Property fields are lost.
        return PropertyNetworkSimple(
            id = this.id,
            name = this.name,
            value = this.value
        )
    }

    // PRODUCT + PROPERTIES → UI

    /** ProductWithPropertiesDto → ProductWithPropertiesUiModel */
    fun ProductWithPropertiesDto.toUiModel(): ProductWithPropertiesUiModel {
        // Properties are converted one by one, and an empty list stays empty.
        return ProductWithPropertiesUiModel(
            productId = productId,
            productName = productName,
            productPreviewPictureSrc = productPreviewPictureSrc,
            productDetailPictureSrc = productDetailPictureSrc,
            previewText = productPreviewText,
            detailText = productDetailText,
            productCode = productCode,
            productPrice = productPrice,
            isFavorite = isFavorite,
            properties = properties.map { it.toDomain() }
        )
    }
}
