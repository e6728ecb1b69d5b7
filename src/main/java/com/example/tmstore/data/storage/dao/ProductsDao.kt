/*
 * Declares the Room queries for the product catalogue: caching products and their property rows,
 * marking favourites, searching by name, and reading products by section or id. Favourite state
 * lives in two places: a favorite row keyed by favoriteProductId and the isFavorite column on
 * products. getFavoriteListProductFlow requires both, so onFavoriteProduct and
 * updateProductFavoriteStatus have to be called together for a product to appear there. Methods
 * returning Flow re-emit when their tables change, while suspend methods run once.
 */
package com.example.tmstore.data.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.tmstore.data.storage.dto.ProductDto
import com.example.tmstore.data.storage.dto.ProductWithPropertiesRaw
import com.example.tmstore.domain.entities.Favorite
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.domain.entities.ProductPropertyCrossRef
import kotlinx.coroutines.flow.Flow

/**
 * DAO для работы с товарами
 */
@Dao
interface ProductsDao {
    // Методы для работы с кэшированными данными
    //Срабатывает при нажатии на избранное предмета
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun onFavoriteProduct(saveFavoriteProduct: Favorite)

    //Удаление товара из избранного
    @Query("DELETE FROM favorite WHERE favoriteProductId = :rmFavoriteProductId")
    suspend fun rmFavoriteProduct(rmFavoriteProductId: String)

    /**
     * Combines an inner join with the isFavorite = 1 filter, so a product that has a favorite row
     * but isFavorite false, or the reverse, is left out.
     */
    @Query("SELECT  p.id , p.name, p.previewPicture, p.detailPicture, " +
            "p.price, p.quantity, p.isFavorite FROM products p INNER JOIN favorite f ON p.id = f.favoriteProductId WHERE p.isFavorite = 1")
    fun getFavoriteListProductFlow(): Flow<List<ProductDto>>
    //поиск товаров по названию
    @Transaction
    @Query(
        "SELECT p.id, p.name, p.previewPicture, p.detailPicture, p.previewText, " +
                "p.detailText, p.price, p.quantity, p.isFavorite, p.productSection, p.article " +
                "FROM products p " +
                "LEFT JOIN favorite f ON p.id = f.favoriteProductId " +
                "AND f.favoriteProductId = p.id " +
                "WHERE p.name LIKE '%' || :query || '%'"
    )
    /**
     * The query is wrapped in '%' on both sides, so it matches anywhere in the name, and an empty
     * string matches every product with a non-null name. SQLite LIKE ignores case only for ASCII
     * letters, so names in other alphabets are matched case-sensitively.
     */
    fun getSearchProductFlow(query: String): Flow<List<ProductDto>>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProducts(data: List<Product>)

    /**
     * Goes only one level down. For section A with child B and grandchild C, products in A and B
     * are returned, but not those in C.
     */
    @Query("SELECT p.id, p.name, p.previewPicture, p.detailPicture, p.previewText, p.detailText, " +
            "p.price, p.quantity, p.isFavorite, p.productSection, p.article FROM products p " +
            "WHERE p.productSection = :sectionId OR p.productSection IN (SELECT id FROM section WHERE upperSection = :sectionId)")
    suspend fun getSectionProductsHierarchically(sectionId: String): List<ProductDto>
    @Query("SELECT p.*, f.uid IS NOT NULL AS isFavorite FROM product AS p " +
            "LEFT JOIN favorites AS f ON p.id = f.productId WHERE sectionId = :sectionId ORDER BY p.name")
    suspend fun getSectionProducts(sectionId: String): List<ProductDto>
    /**
     * Counts only products whose productSection equals sectionId. It leaves out the child sections
     * that getSectionProductsHierarchically includes.
     */
    @Query("SELECT COUNT(*) FROM products WHERE productSection = :sectionId")
    suspend fun getCountSectionProducts(sectionId: String): Int

    /**
     * Вставка товаров, избегая дубликатов.
     * Использует REPLACE стратегию конфликта при условии уникальности на уровне БД.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateProducts(data: List<Product>)
    @Transaction
    @Query("SELECT p.id, p.name, p.previewPicture, p.detailPicture, p.previewText, p.detailText, " +
            "p.price, p.quantity, p.isFavorite, p.productSection, p.article FROM products p " +
            "WHERE p.id = :productId")
    /**
     * Returns a list even though it filters on a single id. The list is empty when no product has
     * that id.
     */
    fun getProductWithPropertiesFlow(productId: String): Flow<List<ProductWithPropertiesRaw>>

    @Query("SELECT * FROM products WHERE id = :productId")
    suspend fun getProductById(productId: String): Product?

    @Query("INSERT OR REPLACE INTO product_property_cross_ref (productId, propertyId, propertyName, propertyValue) " +
            "VALUES (:productId, :propertyId, :propertyName, :propertyValue)")
    /**
     * Writes one cross-reference row by hand. INSERT OR REPLACE overwrites any row that clashes on
     * the table's unique key.
     */
    suspend fun insertProductPropertyRaw(productId: String, propertyId: String, propertyName: String, propertyValue: String)

    @Query("SELECT * FROM product_property_cross_ref WHERE productId = :productId")
    suspend fun getProductPropertiesRaw(productId: String): List<ProductPropertyCrossRef>

    @Query("SELECT * FROM products")
    suspend fun getAllProducts(): List<ProductDto>
    /**
     * Not a suspend function, so it blocks the calling thread while the query runs.
     */
    @Query("SELECT * FROM product_property_cross_ref WHERE productId = :productId")
    fun getProductPropertiesRawSync(productId: String): List<ProductPropertyCrossRef>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductsWithProperties(data: List<ProductPropertyCrossRef>)
    /**
     * Room stores the Boolean as 1 or 0, which is the value the isFavorite = 1 filter in the
     * favourites query compares against.
     */
    @Query("UPDATE products SET isFavorite = :isFavorite WHERE id = :productId")
    suspend fun updateProductFavoriteStatus(productId: String, isFavorite: Boolean)
    @Query("SELECT COUNT(*) FROM product_property_cross_ref WHERE productId = :productId")
    suspend fun countProductProperties(productId: String): Int
    @Query("SELECT COUNT(*) FROM products")
    suspend fun getCountProduct(): Int
    @Query("SELECT * FROM products")
    fun getAllProductsAsFlow(): Flow<List<ProductDto>>
}
