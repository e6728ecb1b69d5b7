/*
 * Adapts a products DAO to the domain ProductsRepository interface. One-shot suspend calls move to
 * Dispatchers.IO. Reads that fail are logged under one tag and turn into an empty list or zero,
 * while writes that fail are logged and rethrown. Most flows pass straight through from the DAO.
 * Batch upserts and property inserts are delegated to helper classes that receive this repository.
 * Because productsDao and handleBatchInsertError are internal, those helpers can reach them.
 */
package com.example.tmstore.data.repository

import android.util.Log
import com.example.tmstore.data.storage.dao.ProductsDao
import com.example.tmstore.data.storage.dto.ProductDto
import com.example.tmstore.data.storage.dto.ProductWithPropertiesDto
import com.example.tmstore.data.storage.dto.PropertyNetworkSimple
import com.example.tmstore.domain.entities.Favorite
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.domain.entities.ProductPropertyCrossRef
import com.example.tmstore.domain.repository.ProductsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class ProductsRepositoryRealization(
    internal val productsDao:ProductsDao,
): ProductsRepository {
    override suspend fun getAllProducts(): List<ProductDto> {
        // Any DAO exception becomes an empty list, so a caller cannot tell a failed query from an
        // empty table.
        return withContext(Dispatchers.IO) {
            try {
                productsDao.getAllProducts()
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при получении всех продуктов: ${e.message}")
                emptyList()
            }
        }
    }

    /**
     * There is no try/catch here, so database errors reach whoever collects the flow.
     */
    override fun getAllProductsAsFlow(): Flow<List<ProductDto>> {
        return productsDao.getAllProductsAsFlow()
    }

    override suspend fun getSectionProducts(sectionId: String): List<ProductDto> {
        return withContext(Dispatchers.IO) {
            try {
                productsDao.getSectionProducts(sectionId)
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при получении продуктов секции $sectionId: ${e.message}")
                emptyList()
            }
        }
    }

    override suspend fun getSectionProductsHierarchically(sectionId: String): List<ProductDto> {
        return withContext(Dispatchers.IO) {
            try {
                // This differs from getSectionProducts only in which DAO query it calls. Failure
                // handling is the same empty-list fallback.
                productsDao.getSectionProductsHierarchically(sectionId)
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при получении продуктов секции $sectionId иерархически: ${e.message}")
                emptyList()
            }
        }
    }

    override fun searchProductFlow(query: String): Flow<List<ProductDto>> {
        // The try only guards creating the flow. Errors thrown later while it is collected are not
        // caught here. The emptyFlow fallback completes without emitting anything.
        return try {
            productsDao.getSearchProductFlow(query)
        } catch (e: Exception) {
            Log.e("DATA_ProductsRepository", "Ошибка при поиске продуктов по запросу '$query': ${e.message}")
            emptyFlow()
        }
    }

    override suspend fun onFavoriteProduct(saveFavorite: Favorite) {
        withContext(Dispatchers.IO) {
            try {
                productsDao.onFavoriteProduct(saveFavorite)
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при добавлении в избранное продукта ${saveFavorite.productId}: ${e.message}")
                // Unlike the reads, this rethrows after logging so the caller learns the favorite
                // was not saved.
                throw e
            }
        }
    }

    override fun getFavoriteListProductFlow(): Flow<List<ProductDto>> {
        return productsDao.getFavoriteListProductFlow()
    }

    override suspend fun rmFavoriteProduct(rmFavorite: Favorite) {
        withContext(Dispatchers.IO) {
            try {
                // Only productId is passed to the DAO, so the other fields of rmFavorite do not
                // affect the removal.
                productsDao.rmFavoriteProduct(rmFavorite.productId)
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при удалении из избранного продукта ${rmFavorite.productId}: ${e.message}")
                throw e
            }
        }
    }

    override suspend fun getCountProduct(): Int {
        return withContext(Dispatchers.IO) {
            try {
                productsDao.getCountProduct()
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при получении количества продуктов: ${e.message}")
                // Zero on failure looks the same as an empty table to callers.
                0
            }
        }
    }

    override suspend fun getCountSectionProducts(sectionId: String): Int {
        return withContext(Dispatchers.IO) {
            try {
                productsDao.getCountSectionProducts(sectionId)
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при получении количества продуктов в секции $sectionId: ${e.message}")
                0
            }
        }
    }

    override suspend fun insertProducts(data: List<Product>) {
        withContext(Dispatchers.IO) {
            try {
                productsDao.insertProducts(data)
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при вставке продуктов: ${e.message}")
                // If e.message is null, the safe call yields null, and null == true is false, so
                // only the generic log line is written.
                if (e.message?.contains("FOREIGN KEY constraint failed") == true) {
                    Log.e("DATA_ProductsRepository", "Ошибка внешнего ключа - проверьте, что все секции существуют")
                }
                throw e
            }
        }
    }

    override suspend fun updateProductFavoriteStatus(
        productId: String,
        isFavorite: Boolean
    ) {
        withContext(Dispatchers.IO) {
            try {
                productsDao.updateProductFavoriteStatus(productId, isFavorite)
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Ошибка при обновлении продуктов: ${e.message}")
                throw e
            }
        }
    }

    override suspend fun insertOrUpdateProducts(data: List<Product>) {
        withContext(Dispatchers.IO) {
            // The helper receives this repository rather than the DAO, so it can also call
            // internal members such as handleBatchInsertError.
            InsertOrUpdateProductsAction(data, this@ProductsRepositoryRealization).run()
        }
    }

    /**
     * On a foreign-key failure, the batch is retried one product at a time so one bad row does not
     * block the rest. For a batch of three where only the second violates the key, the first and
     * third are stored and the second is logged and skipped. The method returns normally even if
     * every single insert fails. Any other error is rethrown unchanged.
     */
    internal suspend fun handleBatchInsertError(batch: List<Product>, e: Exception) {
        when {
            e.message?.contains("FOREIGN KEY constraint failed") == true -> {
                Log.w("DATA_ProductsRepository", "Попытка вставки продуктов по одному")
                batch.forEach { product ->
                    try {
                        productsDao.insertOrUpdateProducts(listOf(product))
                    } catch (singleEx: Exception) {
                        Log.e("DATA_ProductsRepository", "Не удалось вставить продукт ${product.id}: ${singleEx.message}")
                    }
                }
            }
            else -> throw e
        }
    }

    override suspend fun insertProductsWithProperties(data: List<ProductPropertyCrossRef>) {
        withContext(Dispatchers.IO) {
            // The trailing () calls the helper's invoke operator, which performs the insert.
            ProductsRepositoryRealizationInsertProductsWithProperties(data, this@ProductsRepositoryRealization)()
        }
    }

    /**
     * This function is not suspend, so both the normal path and the fallback run on the calling
     * thread.
     */
    override fun getProductWithPropertiesFlow(productId: String): Flow<ProductWithPropertiesDto> {
        return try {
            // Mapping the DAO flow into ProductWithPropertiesDto is delegated to the helper. As
            // with search, only exceptions raised while building the flow reach the catch below.
            GetProductWithPropertiesFlowMap(productsDao.getProductWithPropertiesFlow(productId), productId, this)
        } catch (e: Exception) {
            // Fallback: build the DTO from the raw property rows read synchronously
            val properties = try {
                // This synchronous read runs only when building the flow threw an exception.
                val rawProperties = productsDao.getProductPropertiesRawSync(productId)
                rawProperties.map { rawProp ->
                    PropertyNetworkSimple(
                        id = rawProp.propertyId,
                        name = rawProp.propertyName,
                        value = rawProp.propertyValue
                    )
                }
            } catch (e2: Exception) {
                Log.e("DATA_ProductsRepository", "Резервный запрос тоже не удался: ${e2.message}")
                // If both queries fail, the product still gets a DTO, but with no properties.
                emptyList()
            }

            // flowOf emits this single snapshot and completes, so later database changes are not
            // observed on the fallback path.
            flowOf(
                ProductWithPropertiesDto(
                    productId = productId,
                    properties = properties,
                )
            )
        }
    }

}
