@file:JvmName("ProductMapperKt")

package com.example.tmstore.data.mappers

import android.util.Log
import com.example.tmstore.data.remote.model.ProductNetwork
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.domain.entities.Property

/**
 * Универсальный парсер: ProductNetwork -> (Product, List<Property>)
 *
 * sectionId - id текущей коллекции/секции, в которой мы нашли продукт.
 */
fun ProductNetwork.toDomain(sectionId: String?): Pair<Product, List<Property>> {
    // A missing id becomes an empty string instead of failing the whole product.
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
            // Entries with a blank id, name or value were already filtered out. An entry whose
            // mapping still throws is logged and skipped, so one bad property never drops the
            // product.
            try {
                it.toDomain()
            } catch (e: Exception) {
                Log.w("ProductMapper", "Ошибка маппинга свойства: ${e.message}")
                null
            }
        }

    // The first value is the product and the second is its properties.
    return Pair(product, properties)
}
