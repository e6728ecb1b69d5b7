/*
 * Writes products to the DAO in chunks of 100 after dropping those whose section is not found.
 * Each distinct sectionId is checked once through sectionRepositoryRealization, and products with
 * no section are always kept. A failing chunk is logged and passed to handleBatchInsertError, so
 * later chunks are still attempted.
 */
package com.example.tmstore.data.repository

import android.util.Log
import com.example.tmstore.data.storage.sectionRepositoryRealization
import com.example.tmstore.domain.entities.Product

internal class InsertOrUpdateProductsAction(
    private val data: List<Product>, 
    private val realization: ProductsRepositoryRealization
) {
    suspend fun run() {
        try {
            if (data.isEmpty()) {
                Log.d("DATA_ProductsRepository", "Пустой список продуктов для вставки")
                return
            }
            
            // Получаем уникальные ID секций из продуктов
            val sectionIds = data.mapNotNull { it.sectionId }.toSet()

            
            // Проверяем существование секций
            val existingSectionIds = sectionIds.filter { sectionId ->
                sectionRepositoryRealization.sectionExists(sectionId)
            }.toSet()
            
            // Фильтруем продукты, оставляя те, у которых секция не указана или существует
            val filtered = data.partition { it.sectionId == null || existingSectionIds.contains(it.sectionId) }
            // Example: if sectionIds are {1, 2} and only 1 exists, products with sectionId 1 or
            // null are valid, while those with 2 are invalid and never written.
            val valid = filtered.first
            val invalid = filtered.second
            
            // Логируем информацию о продуктах с отсутствующими секциями
            if (invalid.isNotEmpty()) {
                Log.w("DATA_ProductsRepository", "Найдены продукты с несуществующими секциями: ${invalid.size}")
            }
            
            // Разбиваем на батчи
            val batchSize = 100
            val batches = valid.chunked(batchSize)
            
            for (batch in batches) {
                try {
                    realization.productsDao.insertOrUpdateProducts(batch)
                } catch (e: Exception) {
                    Log.e("DATA_ProductsRepository", "Ошибка при вставке пакета продуктов: ${e.message}")
                    realization.handleBatchInsertError(batch, e)
                }
            }
        } catch (e: Exception) {
            Log.e("DATA_ProductsRepository", "Критическая ошибка при вставке/обновлении продуктов", e)
            // Errors outside a chunk, such as a throwing sectionExists check, are logged and then
            // rethrown, so the caller still sees them.
            throw e
        }
    }
}
