package com.example.tmstore.data.mappers

import android.util.Log
import com.example.tmstore.data.remote.model.ProductNetwork
import com.example.tmstore.data.storage.dto.ProductDto
import com.example.tmstore.data.storage.dto.ProductWithPropertiesDto
import com.example.tmstore.data.storage.dto.PropertyNetworkSimple
import com.example.tmstore.domain.entities.Favorite
import com.example.tmstore.domain.entities.Product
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
        // The DTO's parentId becomes sectionId in the UI model.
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
        // Only the card fields are copied. Codes, texts, the detail picture and the section are
        // dropped.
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
        // Only the id survives. The name, picture, price and favourite flag are not carried over.
        return Favorite(productId = id)
    }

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
        // Only id, name and value are copied back, so any other Property fields are lost.
        return PropertyNetworkSimple(
            id = this.id,
            name = this.name,
            value = this.value
        )
    }

    // PRODUCT + PROPERTIES → UI

    /** ProductWithPropertiesDto → ProductWithPropertiesUiModel */
    fun ProductWithPropertiesDto.toUiModel(): ProductWithPropertiesUiModel {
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

/**
 * Универсальный парсер: ProductNetwork -> (Product, List<Property>)
 *
 * sectionId - id текущей коллекции/секции, в которой мы нашли продукт.
 */
fun ProductNetwork.toDomain(sectionId: String?): Pair<Product, List<Property>> {
    // A null network id becomes an empty string, so the Product id is never null.
    val product = Product(
        id = id ?: "",
        iblockId = iblockId,
        name = name,
        code = code,
        previewPictureSrc = previewPictureSrc,
        detailPictureSrc = detailPictureSrc,
        previewText = previewText,
        detailText = detailText,
        sectionId = sectionId,
        price = price
    )

    // Мапим properties
    val properties = this.properties
        .filter { !it.id.isNullOrBlank() && !it.name.isNullOrBlank() && !it.value.isNullOrBlank() }
        .mapNotNull {
            // Only properties whose id, name and value are all non-blank reach this point. A
            // mapping exception is logged as a warning and turned into null, which mapNotNull
            // drops, so one bad property does not fail the whole product.
            try {
                it.toDomain()
            } catch (e: Exception) {
                Log.w("ProductMapper", "Ошибка маппинга свойства: ${e.message}")
                null
            }
        }

    // The product is returned even if every property was filtered out, in which case the list is
    // empty.
    return Pair(product, properties)
}
