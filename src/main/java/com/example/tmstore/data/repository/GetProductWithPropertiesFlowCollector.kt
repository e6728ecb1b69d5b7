/*
 * Converts each list of raw joined rows for one product into a single ProductWithPropertiesDto and
 * passes it to the wrapped collector. Scalar fields come from the first row. Properties are
 * re-read through the DAO, and the properties embedded in the rows are used only when that query
 * returns nothing. Each upstream emit ends in one downstream emit unless a step throws.
 */
package com.example.tmstore.data.repository

import android.util.Log
import com.example.tmstore.data.storage.dto.ProductWithPropertiesDto
import com.example.tmstore.data.storage.dto.ProductWithPropertiesRaw
import com.example.tmstore.data.storage.dto.PropertyNetworkSimple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class GetProductWithPropertiesFlowCollector(
    private val collector: FlowCollector<ProductWithPropertiesDto>, 
    private val productId: String, 
    private val realization: ProductsRepositoryRealization
) : FlowCollector<List<ProductWithPropertiesRaw>> {
    override suspend fun emit(value: List<ProductWithPropertiesRaw>) {
        val dto = if (value.isEmpty()) {
            Log.w("DATA_PRODUCT_PROPS", "Продукт не найден или нет связанных данных")
            // With no rows, only the requested productId and an empty property list are set, and
            // every other field keeps the DTO's constructor defaults.
            ProductWithPropertiesDto(
                productId = productId,
                properties = emptyList()
            )
        } else {
            val first = value.first()
            // The DAO call is synchronous, so it is moved to the IO dispatcher instead of running
            // on the collector's context.
            val props = withContext(Dispatchers.IO) {
                realization.productsDao.getProductPropertiesRawSync(productId)
            }
            val propertiesList = if (props.isNotEmpty()) {
                props.map { prop ->
                    PropertyNetworkSimple(
                        id = prop.propertyId,
                        name = prop.propertyName,
                        value = prop.propertyValue
                    )
                }
            } else {
                // Rows with a null propertyId are dropped, and distinctBy keeps the first row per
                // id, so ids [5, 5, 7] give two properties.
                value.mapNotNull { raw ->
                    raw.propertyId?.let { id ->
                        PropertyNetworkSimple(
                            id = id,
                            name = raw.propertyName,
                            value = raw.propertyValue
                        )
                    }
                }.distinctBy { it.id }
            }
            // Only the first row supplies product fields, and the values in later rows are
            // ignored.
            ProductWithPropertiesDto(
                productId = first.productId,
                productName = first.productName,
                productPreviewPictureSrc = first.productPreviewPictureSrc,
                productDetailPictureSrc = first.productDetailPictureSrc,
                productPreviewText = first.productPreviewText,
                productDetailText = first.productDetailText,
                productCode = first.productCode,
                productPrice = first.productPrice,
                properties = propertiesList,
                isFavorite = first.isFavorite
            )
        }
        collector.emit(dto)
    }
}
