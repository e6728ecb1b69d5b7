/*
 * Writes product-property links to the database through the repository's productsDao in batches of
 * 20. When a batch throws, its links are retried one by one with the raw insert. Afterwards each
 * product's stored properties are counted. Any product with none gets its links retried, first
 * with the raw insert and then with a one-element list insert, and is counted again. If an
 * exception escapes the inner handlers, for example from a count query, every link in the input is
 * inserted singly and errors are ignored.
 */
package com.example.tmstore.data.repository

import android.util.Log
import com.example.tmstore.domain.entities.ProductPropertyCrossRef

/**
 * Each instance is bound to one list of links and to the repository whose productsDao does every
 * write and count.
 */
internal class ProductsRepositoryRealizationInsertProductsWithProperties(
    private val data: List<ProductPropertyCrossRef>,
    private val repository: ProductsRepositoryRealization
) {

    /**
     * Returns early on empty input, so an empty list causes no DAO calls.
     */
    suspend operator fun invoke() {
        if (data.isEmpty()) {
            Log.d("DATA_ProductsRepository", "Нет свойств для сохранения")
            return
        }
            
            // Группируем по продуктам для удобства проверки
            val productsMap = data.groupBy { it.productId }
            Log.d("DATA_ProductsRepository", "=== ЗАПИСЬ СВЯЗЕЙ ПРОДУКТ-СВОЙСТВО ===")
            Log.d("DATA_ProductsRepository", "Всего продуктов со свойствами: ${productsMap.size}")
            Log.d("DATA_ProductsRepository", "Общее количество связей: ${data.size}")
            
            try {
                // Разбиваем на пакеты по 20 связей
                val batchSize = 20
                // chunked keeps a trailing partial chunk, so 45 links give batches of 20, 20 and
                // 5.
                val batches = data.chunked(batchSize)
                
                batches.forEachIndexed { index, batch ->
                    try {
                        Log.d("DATA_ProductsRepository", "Сохранение пакета $index (${batch.size} связей)")
                        // A failed batch doesn't stop later batches, because the catch below
                        // handles it locally.
                        repository.productsDao.insertProductsWithProperties(batch)
                    } catch (e: Exception) {
                        Log.e("DATA_ProductsRepository", "Ошибка при записи пакета $index: ${e.message}")
                        // Пытаемся записать каждую связь отдельно при ошибке пакета
                        batch.forEach { crossRef ->
                            try {
                                // Each link is inserted on its own so one bad row can't block the
                                // rest of its batch; a failure here is only logged.
                                repository.productsDao.insertProductPropertyRaw(
                                    productId = crossRef.productId,
                                    propertyId = crossRef.propertyId,
                                    propertyName = crossRef.propertyName,
                                    propertyValue = crossRef.propertyValue
                                )
                            } catch (e2: Exception) {
                                Log.e("DATA_ProductsRepository", "Не удалось вставить связь: ${crossRef.productId} -> ${crossRef.propertyId}: ${e2.message}")
                            }
                        }
                    }
                }
                
                // Проверяем результат для каждого продукта
                productsMap.forEach { (productId, crossRefs) ->
                    val propertiesCount = repository.productsDao.countProductProperties(productId)
                    
                    // This only checks that some property exists for the product, not that all
                    // were saved, so 2 stored out of 5 still takes the success branch.
                    if (propertiesCount > 0) {
                        Log.d("DATA_ProductsRepository", "✅ Продукт '$productId': сохранено $propertiesCount из ${crossRefs.size} свойств")
                    } else {
                        Log.e("DATA_ProductsRepository", "❌ Для продукта '$productId' не сохранено ни одного свойства из ${crossRefs.size}!")
                        
                        // Пытаемся записать свойства еще раз
                        Log.d("DATA_ProductsRepository", "Повторная попытка сохранения свойств для продукта '$productId'")
                        // Runs only for products whose count is zero; each link tries the raw
                        // insert first and the list insert only if that throws.
                        crossRefs.forEach { crossRef ->
                            try {
                                // Пробуем вставить через insertProductPropertyRaw
                                repository.productsDao.insertProductPropertyRaw(
                                    productId = crossRef.productId,
                                    propertyId = crossRef.propertyId,
                                    propertyName = crossRef.propertyName,
                                    propertyValue = crossRef.propertyValue
                                )
                            } catch (e: Exception) {
                                try {
                                    // Если не получилось, пробуем через insertProductsWithProperties
                                    repository.productsDao.insertProductsWithProperties(listOf(crossRef))
                                } catch (e2: Exception) {
                                    Log.e("DATA_ProductsRepository", "Обе попытки сохранения свойства не удались: ${e2.message}")
                                }
                            }
                        }
                        
                        // Проверяем еще раз
                        val recheck = repository.productsDao.countProductProperties(productId)
                        // The recheck result is only logged, and the method returns normally
                        // either way.
                        if (recheck > 0) {
                            Log.d("DATA_ProductsRepository", "✅ После повторной попытки: сохранено $recheck свойств")
                        } else {
                            Log.e("DATA_ProductsRepository", "❌ Не удалось сохранить свойства даже после повторной попытки")
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("DATA_ProductsRepository", "Критическая ошибка при вставке связей: ${e.message}")
                e.printStackTrace()
                Log.e("DATA_ProductsRepository", "Причина ошибки: ${e.cause?.message}")
                Log.e("DATA_ProductsRepository", "Стек вызовов: ${e.stackTraceToString().take(500)}...")
                
                // Пытаемся сохранить каждую связь отдельно (последняя попытка)
                Log.d("DATA_ProductsRepository", "Последняя попытка: вставка каждой связи индивидуально")
                // Reinserts every link in the whole input, including ones already written above,
                // and swallows each error.
                for (crossRef in data) {
                    try {
                        repository.productsDao.insertProductsWithProperties(listOf(crossRef))
                    } catch (e2: Exception) {
                        // Игнорируем ошибку
                    }
                }
            }
    }
}
