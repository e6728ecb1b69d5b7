/*
 * Declares the product store contract for the domain layer, and its reads return data-layer DTOs.
 * One-shot reads and writes are suspend functions. The full list, product detail, favorites and
 * search are Flows for callers to collect. Favorites change in two ways: a status update by
 * product id, and separate add and remove calls that take a Favorite.
 */
package com.example.tmstore.domain.repository

import com.example.tmstore.data.storage.dto.ProductDto
import com.example.tmstore.data.storage.dto.ProductWithPropertiesDto
import com.example.tmstore.domain.entities.Favorite
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.domain.entities.ProductPropertyCrossRef
import kotlinx.coroutines.flow.Flow

interface ProductsRepository  {

    suspend fun insertProducts(data: List<Product>)
    suspend fun insertOrUpdateProducts(data: List<Product>)

    suspend fun getAllProducts(): List< ProductDto>

    fun getAllProductsAsFlow(): Flow<List<ProductDto>>


    /**
     * The emitted value is nullable, so collectors must handle an id that has no matching product.
     */
    fun getProductWithPropertiesFlow(productId: String): Flow<ProductWithPropertiesDto?>

    fun getFavoriteListProductFlow(): Flow<List<ProductDto>>

    suspend fun getCountProduct(): Int
    suspend fun getCountSectionProducts(sectionId: String): Int


    fun searchProductFlow(query: String): Flow<List<ProductDto>>




    suspend fun getSectionProductsHierarchically(sectionId: String): List<ProductDto>


    suspend fun getSectionProducts(sectionId: String): List<ProductDto>

    suspend fun insertProductsWithProperties(data: List<ProductPropertyCrossRef>)

    suspend fun updateProductFavoriteStatus(productId: String, isFavorite: Boolean)

    suspend fun onFavoriteProduct(saveFavorite: Favorite)

    suspend fun rmFavoriteProduct(rmFavorite: Favorite)
}
