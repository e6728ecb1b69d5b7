/*
 * Stores and reads products, favorites and product properties in a Room database through prepared
 * SQL statements. Writes go through four adapters built once in the init block, or through raw
 * statements, and each write runs inside a write transaction. Reads prepare a statement, resolve
 * column indexes once, step through the rows and map each row to ProductDto, Product,
 * ProductWithPropertiesRaw or ProductPropertyCrossRef. The product, favorites and
 * products_properties tables are written; Section is only read, by a recursive query that turns
 * parent links into a backslash-joined path of ancestor ids. Methods that return a Flow re-run
 * their query whenever a table they list changes, suspend methods run once, and one method blocks
 * its caller.
 */
package com.example.tmstore.data.storage.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.tmstore.data.storage.dto.ProductDto
import com.example.tmstore.data.storage.dto.ProductWithPropertiesRaw
import com.example.tmstore.domain.entities.Favorite
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.domain.entities.ProductPropertyCrossRef
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements ProductsDao over a single RoomDatabase; every method gets its connection through the
 * Room perform or createFlow helpers. Each prepared statement is closed inside the block that
 * opened it. The suppressed warnings cover the unchecked casts and the underscore-prefixed local
 * names used throughout.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class ProductsDao_Impl(
  __db: RoomDatabase,
) : ProductsDao {
  /**
   * The database shared by all methods; it is assigned in init before any adapter is built and is
   * the only source of connections for the helpers below.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole Product rows with INSERT OR REPLACE; insertProducts uses it, so a row that
   * clashes on a unique key is replaced rather than rejected.
   */
  private val __insertAdapterOfProduct: EntityInsertAdapter<Product>

  /**
   * Adds one favorites row per Favorite; a row that would break a uniqueness constraint is skipped
   * without error.
   */
  private val __insertAdapterOfFavorite: EntityInsertAdapter<Favorite>

  /**
   * Writes product-to-property rows with INSERT OR IGNORE, so a clashing row keeps its stored
   * values and the new ones are dropped.
   */
  private val __insertAdapterOfProductPropertyCrossRef: EntityInsertAdapter<ProductPropertyCrossRef>

  /**
   * Pairs a plain INSERT with an UPDATE keyed by uid; Room's upsert tries the insert first and
   * falls back to the update for an entity whose insert fails on a uniqueness conflict.
   */
  private val __upsertAdapterOfProduct: EntityUpsertAdapter<Product>
  init {
    this.__db = __db
    // Each adapter takes its SQL from createQuery and calls bind once per entity, so the binding
    // code below runs for every item of a list.
    this.__insertAdapterOfProduct = object : EntityInsertAdapter<Product>() {
      // OR REPLACE makes SQLite delete any existing row that conflicts on a unique or primary key
      // and then insert this one, so the stored row ends up holding exactly the bound values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `product` (`uid`,`id`,`iblockId`,`name`,`code`,`previewPictureSrc`,`detailPictureSrc`,`previewText`,`detailText`,`sectionId`,`price`,`hierarchySectionId`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions are 1-based and follow the column list of the query, so adding or
      // reordering a column means shifting every index after it. Each nullable property is checked
      // on its own and bound as SQL NULL when absent, because bindText accepts only a non-null
      // String.
      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        val _tmpUid: Int? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          // uid is an Int in Kotlin but SQLite integers are 64-bit, so it is widened to Long for
          // binding.
          statement.bindLong(1, _tmpUid.toLong())
        }
        // id is non-nullable on Product, so it is bound without a null check.
        statement.bindText(2, entity.id)
        val _tmpIblockId: String? = entity.iblockId
        if (_tmpIblockId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIblockId)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCode)
        }
        val _tmpPreviewPictureSrc: String? = entity.previewPictureSrc
        if (_tmpPreviewPictureSrc == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPreviewPictureSrc)
        }
        val _tmpDetailPictureSrc: String? = entity.detailPictureSrc
        if (_tmpDetailPictureSrc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDetailPictureSrc)
        }
        val _tmpPreviewText: String? = entity.previewText
        if (_tmpPreviewText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPreviewText)
        }
        val _tmpDetailText: String? = entity.detailText
        if (_tmpDetailText == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDetailText)
        }
        val _tmpSectionId: String? = entity.sectionId
        if (_tmpSectionId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSectionId)
        }
        val _tmpPrice: String? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPrice)
        }
        val _tmpHierarchySectionId: String? = entity.hierarchySectionId
        if (_tmpHierarchySectionId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpHierarchySectionId)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any non-zero value back into true.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(13, _tmp.toLong())
      }
    }
    this.__insertAdapterOfFavorite = object : EntityInsertAdapter<Favorite>() {
      // OR IGNORE drops a row that would violate a uniqueness or primary-key constraint and
      // reports no error, leaving the existing favorites row untouched.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorites` (`uid`,`productId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Favorite) {
        val _tmpUid: Int? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid.toLong())
        }
        // productId is bound without a null check because the property is non-nullable.
        statement.bindText(2, entity.productId)
      }
    }
    this.__insertAdapterOfProductPropertyCrossRef = object : EntityInsertAdapter<ProductPropertyCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `products_properties` (`productId`,`propertyId`,`propertyName`,`propertyValue`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductPropertyCrossRef) {
        statement.bindText(1, entity.productId)
        statement.bindText(2, entity.propertyId)
        statement.bindText(3, entity.propertyName)
        statement.bindText(4, entity.propertyValue)
      }
    }
    // The first adapter supplies the insert attempt and the second the fallback update. Both bind
    // the same thirteen Product fields in the same order, so a column change must be copied into
    // both bind methods and into the plain insert adapter above.
    this.__upsertAdapterOfProduct = EntityUpsertAdapter<Product>(object : EntityInsertAdapter<Product>() {
      // Unlike the adapter used by insertProducts, this INSERT has no conflict clause, so a clash
      // raises an error; that error is what lets the upsert detect the clash and switch to the
      // update.
      protected override fun createQuery(): String =
          "INSERT INTO `product` (`uid`,`id`,`iblockId`,`name`,`code`,`previewPictureSrc`,`detailPictureSrc`,`previewText`,`detailText`,`sectionId`,`price`,`hierarchySectionId`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        val _tmpUid: Int? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid.toLong())
        }
        statement.bindText(2, entity.id)
        val _tmpIblockId: String? = entity.iblockId
        if (_tmpIblockId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIblockId)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCode)
        }
        val _tmpPreviewPictureSrc: String? = entity.previewPictureSrc
        if (_tmpPreviewPictureSrc == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPreviewPictureSrc)
        }
        val _tmpDetailPictureSrc: String? = entity.detailPictureSrc
        if (_tmpDetailPictureSrc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDetailPictureSrc)
        }
        val _tmpPreviewText: String? = entity.previewText
        if (_tmpPreviewText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPreviewText)
        }
        val _tmpDetailText: String? = entity.detailText
        if (_tmpDetailText == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDetailText)
        }
        val _tmpSectionId: String? = entity.sectionId
        if (_tmpSectionId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSectionId)
        }
        val _tmpPrice: String? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPrice)
        }
        val _tmpHierarchySectionId: String? = entity.hierarchySectionId
        if (_tmpHierarchySectionId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpHierarchySectionId)
        }
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(13, _tmp.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<Product>() {
      // Rewrites every column, including uid itself, on the row whose uid equals the fourteenth
      // placeholder. For a Product with uid 7 the row with uid 7 is updated, and its id and all
      // other fields may change with it; the row is located by uid alone.
      protected override fun createQuery(): String =
          "UPDATE `product` SET `uid` = ?,`id` = ?,`iblockId` = ?,`name` = ?,`code` = ?,`previewPictureSrc` = ?,`detailPictureSrc` = ?,`previewText` = ?,`detailText` = ?,`sectionId` = ?,`price` = ?,`hierarchySectionId` = ?,`isFavorite` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        val _tmpUid: Int? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid.toLong())
        }
        statement.bindText(2, entity.id)
        val _tmpIblockId: String? = entity.iblockId
        if (_tmpIblockId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIblockId)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCode)
        }
        val _tmpPreviewPictureSrc: String? = entity.previewPictureSrc
        if (_tmpPreviewPictureSrc == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPreviewPictureSrc)
        }
        val _tmpDetailPictureSrc: String? = entity.detailPictureSrc
        if (_tmpDetailPictureSrc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDetailPictureSrc)
        }
        val _tmpPreviewText: String? = entity.previewText
        if (_tmpPreviewText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPreviewText)
        }
        val _tmpDetailText: String? = entity.detailText
        if (_tmpDetailText == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDetailText)
        }
        val _tmpSectionId: String? = entity.sectionId
        if (_tmpSectionId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSectionId)
        }
        val _tmpPrice: String? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPrice)
        }
        val _tmpHierarchySectionId: String? = entity.hierarchySectionId
        if (_tmpHierarchySectionId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpHierarchySectionId)
        }
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        // The fourteenth placeholder is the WHERE key, so uid is bound a second time after the
        // thirteen SET values.
        val _tmpUid_1: Int? = entity.uid
        if (_tmpUid_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpUid_1.toLong())
        }
      }
    })
  }

  /**
   * performSuspending with read-only false and transaction true runs all inserts in one write
   * transaction, so an exception partway through rolls back every row of the list. An empty list
   * writes nothing.
   */
  public override suspend fun insertProducts(`data`: List<Product>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProduct.insert(_connection, data)
  }

  /**
   * Stores one Favorite in its own write transaction. Flows that read the favorites table, such as
   * getAllProductsAsFlow and getFavoriteListProductFlow, re-run once it commits. The isFavorite
   * column of the product table is not touched here.
   */
  public override suspend fun onFavoriteProduct(saveFavoriteProduct: Favorite): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavorite.insert(_connection, saveFavoriteProduct)
  }

  /**
   * Writes property rows in one transaction; rows that clash with a stored row are skipped rather
   * than updated, so this call does not apply changed values to such rows.
   */
  public override suspend fun insertProductsWithProperties(`data`: List<ProductPropertyCrossRef>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProductPropertyCrossRef.insert(_connection, data)
  }

  /**
   * Each product is inserted, or updated by uid when its insert hits a uniqueness conflict. The
   * whole list runs in one transaction, so a failure rolls back the products already written by
   * this call.
   */
  public override suspend fun insertOrUpdateProducts(`data`: List<Product>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfProduct.upsert(_connection, data)
  }

  public override suspend fun getAllProducts(): List<ProductDto> {
    // The LEFT JOIN keeps products that have no favorites row, and f.uid IS NOT NULL yields 1 when
    // a row matched and 0 otherwise. Sorting is by section, then name, then id, so ties are broken
    // deterministically. Since sectionId is bound and read as text, sections compare as strings
    // ("10" sorts before "9"), and SQLite puts NULL values first in ascending order.
    val _sql: String = """
        SELECT
            p.*,
            f.uid IS NOT NULL AS isFavorite
        FROM
            product AS p
                LEFT JOIN favorites AS f
                ON p.id = f.productId
        ORDER BY
            p.sectionId, p.name, p.id
    """
    // Read-only and outside a transaction: the block runs once and its last expression, the list,
    // becomes the return value.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once per query, not once per row. getColumnIndexOrThrow
        // throws when a name is missing from the result, so renaming a column in the SQL without
        // renaming it here fails on the first call.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfPreviewPictureSrc: Int = getColumnIndexOrThrow(_stmt, "previewPictureSrc")
        val _columnIndexOfDetailPictureSrc: Int = getColumnIndexOrThrow(_stmt, "detailPictureSrc")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "previewText")
        val _columnIndexOfDetailText: Int = getColumnIndexOrThrow(_stmt, "detailText")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfHierarchySectionId: Int = getColumnIndexOrThrow(_stmt, "hierarchySectionId")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<ProductDto> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so an empty table
        // gives an empty list rather than null.
        while (_stmt.step()) {
          val _item: ProductDto
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            // toInt keeps only the low 32 bits of the 64-bit value read from SQLite, so a uid
            // above Int.MAX_VALUE would come back altered.
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          // id is read without a null check, matching the non-null id that ProductDto takes.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpPreviewPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPreviewPictureSrc)) {
            _tmpPreviewPictureSrc = null
          } else {
            _tmpPreviewPictureSrc = _stmt.getText(_columnIndexOfPreviewPictureSrc)
          }
          val _tmpDetailPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfDetailPictureSrc)) {
            _tmpDetailPictureSrc = null
          } else {
            _tmpDetailPictureSrc = _stmt.getText(_columnIndexOfDetailPictureSrc)
          }
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpDetailText: String?
          if (_stmt.isNull(_columnIndexOfDetailText)) {
            _tmpDetailText = null
          } else {
            _tmpDetailText = _stmt.getText(_columnIndexOfDetailText)
          }
          val _tmpSectionId: String?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSectionId = null
          } else {
            _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpHierarchySectionId: String?
          if (_stmt.isNull(_columnIndexOfHierarchySectionId)) {
            _tmpHierarchySectionId = null
          } else {
            _tmpHierarchySectionId = _stmt.getText(_columnIndexOfHierarchySectionId)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          // Any non-zero integer counts as true, so both the 1 written by the adapters and the 1
          // produced by IS NOT NULL read as favorite.
          _tmpIsFavorite = _tmp != 0
          // Arguments are positional and must follow ProductDto's constructor order, with
          // hierarchySectionId twelfth and isFavorite last.
          _item = ProductDto(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpCode,_tmpPreviewPictureSrc,_tmpDetailPictureSrc,_tmpPreviewText,_tmpDetailText,_tmpSectionId,_tmpPrice,_tmpHierarchySectionId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or getter
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun getAllProductsAsFlow(): Flow<List<ProductDto>> {
    // The recursive part builds, for each section reachable from a root, the chain of its ancestor
    // ids joined by backslashes, root first and without the section itself. With sections 1 (no
    // parent), 5 (parent 1) and 9 (parent 5) it yields 1 -> '', 5 -> '1' and 9 -> '1\5'. In a
    // Kotlin raw string the backslash is literal, so SQLite receives the one-character string '\'.
    // A section whose chain never reaches a root is absent from the CTE, and the LEFT JOIN gives
    // its products a NULL h.hierarchySectionId.
    val _sql: String = """
        WITH RECURSIVE SectionHierarchy
        AS (
            SELECT
                id,
                parentId,
                '' AS hierarchySectionId
            FROM Section 
            WHERE parentId is null
            UNION ALL
            SELECT 
                t.id,
                t.parentId,
                CASE
                    WHEN m.parentId IS NULL THEN t.parentId
                    ELSE m.hierarchySectionId || '\' || t.parentId
                END
            FROM Section t 
                    INNER JOIN SectionHierarchy m ON m.id=t.parentId
            WHERE t.parentId IS NOT NULL
        )
        SELECT
            p.*,
            h.hierarchySectionId,
            f.uid IS NOT NULL AS isFavorite
        FROM
            product AS p
                LEFT JOIN SectionHierarchy h ON p.sectionId = h.id
                LEFT JOIN favorites AS f ON p.id = f.productId
        ORDER BY
            p.sectionId, p.name, p.id
    """
    // createFlow re-runs the block whenever Section, product or favorites changes. The array must
    // name every table the SQL reads, because a change to an unlisted table would not trigger a
    // new emission. The false argument runs each query outside a transaction.
    return createFlow(__db, false, arrayOf("Section", "product", "favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfPreviewPictureSrc: Int = getColumnIndexOrThrow(_stmt, "previewPictureSrc")
        val _columnIndexOfDetailPictureSrc: Int = getColumnIndexOrThrow(_stmt, "detailPictureSrc")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "previewText")
        val _columnIndexOfDetailText: Int = getColumnIndexOrThrow(_stmt, "detailText")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfHierarchySectionId: Int = getColumnIndexOrThrow(_stmt, "hierarchySectionId")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        // A fresh list is built on every emission, so a list already handed to a collector never
        // changes afterwards.
        val _result: MutableList<ProductDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductDto
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpPreviewPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPreviewPictureSrc)) {
            _tmpPreviewPictureSrc = null
          } else {
            _tmpPreviewPictureSrc = _stmt.getText(_columnIndexOfPreviewPictureSrc)
          }
          val _tmpDetailPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfDetailPictureSrc)) {
            _tmpDetailPictureSrc = null
          } else {
            _tmpDetailPictureSrc = _stmt.getText(_columnIndexOfDetailPictureSrc)
          }
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpDetailText: String?
          if (_stmt.isNull(_columnIndexOfDetailText)) {
            _tmpDetailText = null
          } else {
            _tmpDetailText = _stmt.getText(_columnIndexOfDetailText)
          }
          val _tmpSectionId: String?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSectionId = null
          } else {
            _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpHierarchySectionId: String?
          if (_stmt.isNull(_columnIndexOfHierarchySectionId)) {
            _tmpHierarchySectionId = null
          } else {
            _tmpHierarchySectionId = _stmt.getText(_columnIndexOfHierarchySectionId)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          _item = ProductDto(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpCode,_tmpPreviewPictureSrc,_tmpDetailPictureSrc,_tmpPreviewText,_tmpDetailText,_tmpSectionId,_tmpPrice,_tmpHierarchySectionId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getSectionProducts(sectionId: String): List<ProductDto> {
    // Returns the products of exactly one section, without its descendants, sorted by name alone;
    // products with equal names come back in whatever order SQLite produces. An id with no
    // products yields an empty list.
    val _sql: String = """
        SELECT
            p.*,
            f.uid IS NOT NULL AS isFavorite
        FROM
            product AS p
                LEFT JOIN favorites AS f
                ON p.id = f.productId
        WHERE sectionId = ?
        ORDER BY
            p.name
    """
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is bound as text, so sectionId is compared against the string
        // form of the id.
        _stmt.bindText(_argIndex, sectionId)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfPreviewPictureSrc: Int = getColumnIndexOrThrow(_stmt, "previewPictureSrc")
        val _columnIndexOfDetailPictureSrc: Int = getColumnIndexOrThrow(_stmt, "detailPictureSrc")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "previewText")
        val _columnIndexOfDetailText: Int = getColumnIndexOrThrow(_stmt, "detailText")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfHierarchySectionId: Int = getColumnIndexOrThrow(_stmt, "hierarchySectionId")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<ProductDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductDto
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpPreviewPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPreviewPictureSrc)) {
            _tmpPreviewPictureSrc = null
          } else {
            _tmpPreviewPictureSrc = _stmt.getText(_columnIndexOfPreviewPictureSrc)
          }
          val _tmpDetailPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfDetailPictureSrc)) {
            _tmpDetailPictureSrc = null
          } else {
            _tmpDetailPictureSrc = _stmt.getText(_columnIndexOfDetailPictureSrc)
          }
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpDetailText: String?
          if (_stmt.isNull(_columnIndexOfDetailText)) {
            _tmpDetailText = null
          } else {
            _tmpDetailText = _stmt.getText(_columnIndexOfDetailText)
          }
          val _tmpSectionId: String?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSectionId = null
          } else {
            _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpHierarchySectionId: String?
          if (_stmt.isNull(_columnIndexOfHierarchySectionId)) {
            _tmpHierarchySectionId = null
          } else {
            _tmpHierarchySectionId = _stmt.getText(_columnIndexOfHierarchySectionId)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          _item = ProductDto(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpCode,_tmpPreviewPictureSrc,_tmpDetailPictureSrc,_tmpPreviewText,_tmpDetailText,_tmpSectionId,_tmpPrice,_tmpHierarchySectionId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Selects products whose section path in the hierarchy holds the given section id as a whole
  // segment, so "10" matches no path of section "100".
  public override suspend fun getSectionProductsHierarchically(sectionId: String): List<ProductDto> {
    // Worked through with sections 1 -> 5 -> 9: the WHERE builds '\1\5\9\' for section 9, '\1\5\'
    // for 5 and '\\1\' for root 1, because the root's path is empty. For sectionId "5" the pattern
    // is '%\5\%', which matches 5 and 9 but not 1, so a section and all its descendants are
    // returned. SQLite's LIKE has no escape character unless one is declared, so backslashes match
    // literally, while % or _ inside sectionId act as wildcards.
    val _sql: String = """
        WITH RECURSIVE SectionHierarchy
        AS (
            SELECT
                id,
                parentId,
                '' AS hierarchySectionId
            FROM Section 
            WHERE parentId is null
            UNION ALL
            SELECT 
                t.id,
                t.parentId,
                CASE
                    WHEN m.parentId IS NULL THEN t.parentId
                    ELSE m.hierarchySectionId || '\' || t.parentId
                END
            FROM Section t 
                    INNER JOIN SectionHierarchy m ON m.id=t.parentId
            WHERE t.parentId IS NOT NULL
        )
        SELECT
            p.*,
            h.hierarchySectionId,
            f.uid IS NOT NULL AS isFavorite
        FROM
            product AS p
                LEFT JOIN SectionHierarchy h ON p.sectionId = h.id
                LEFT JOIN favorites AS f ON p.id = f.productId
        WHERE
            sectionId IN (
                SELECT
                    id AS id
                FROM SectionHierarchy
                WHERE
                    '\' || hierarchySectionId || '\' || id || '\'  like '%\' || ? || '\%'
            )
        ORDER BY
            p.sectionId, p.name, p.id
        """
    // Read-only and outside a transaction; the CTE is evaluated again on every call, so changes to
    // Section are seen without any extra bookkeeping.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder sits inside the LIKE pattern; SQLite places the id between the
        // backslashes by concatenation, not Kotlin.
        _stmt.bindText(_argIndex, sectionId)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfPreviewPictureSrc: Int = getColumnIndexOrThrow(_stmt, "previewPictureSrc")
        val _columnIndexOfDetailPictureSrc: Int = getColumnIndexOrThrow(_stmt, "detailPictureSrc")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "previewText")
        val _columnIndexOfDetailText: Int = getColumnIndexOrThrow(_stmt, "detailText")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfHierarchySectionId: Int = getColumnIndexOrThrow(_stmt, "hierarchySectionId")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<ProductDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductDto
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpPreviewPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPreviewPictureSrc)) {
            _tmpPreviewPictureSrc = null
          } else {
            _tmpPreviewPictureSrc = _stmt.getText(_columnIndexOfPreviewPictureSrc)
          }
          val _tmpDetailPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfDetailPictureSrc)) {
            _tmpDetailPictureSrc = null
          } else {
            _tmpDetailPictureSrc = _stmt.getText(_columnIndexOfDetailPictureSrc)
          }
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpDetailText: String?
          if (_stmt.isNull(_columnIndexOfDetailText)) {
            _tmpDetailText = null
          } else {
            _tmpDetailText = _stmt.getText(_columnIndexOfDetailText)
          }
          val _tmpSectionId: String?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSectionId = null
          } else {
            _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpHierarchySectionId: String?
          if (_stmt.isNull(_columnIndexOfHierarchySectionId)) {
            _tmpHierarchySectionId = null
          } else {
            _tmpHierarchySectionId = _stmt.getText(_columnIndexOfHierarchySectionId)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          _item = ProductDto(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpCode,_tmpPreviewPictureSrc,_tmpDetailPictureSrc,_tmpPreviewText,_tmpDetailText,_tmpSectionId,_tmpPrice,_tmpHierarchySectionId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCountProduct(): Int {
    // Counts every product row, regardless of section or favorite state.
    val _sql: String = "SELECT COUNT(*) FROM product"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns exactly one row, with 0 for an empty table, so the else branch only
        // guards against a step that finds no row.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is a 64-bit integer narrowed with toInt, which keeps the low 32 bits.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCountSectionProducts(sectionId: String): Int {
    // Counts only rows whose sectionId equals the argument exactly; products of child sections are
    // not included, unlike in getSectionProductsHierarchically.
    val _sql: String = "SELECT COUNT(*) FROM product WHERE sectionId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sectionId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFavoriteListProductFlow(): Flow<List<ProductDto>> {
    // The INNER JOIN drops products without a favorites row, so only favorites are listed and the
    // computed flag is always 1. A product with several favorites rows appears once for each row.
    val _sql: String = """
        SELECT
            p.*,
            f.uid IS NOT NULL AS isFavorite
        FROM product AS p
                INNER JOIN favorites AS f
                ON p.id = f.productId
        ORDER BY
            p.sectionId, p.name, p.id
    """
    // Re-emits whenever product or favorites changes, so adding or removing a favorite refreshes
    // the list; Section is not listed because this query does not read it.
    return createFlow(__db, false, arrayOf("product", "favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfPreviewPictureSrc: Int = getColumnIndexOrThrow(_stmt, "previewPictureSrc")
        val _columnIndexOfDetailPictureSrc: Int = getColumnIndexOrThrow(_stmt, "detailPictureSrc")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "previewText")
        val _columnIndexOfDetailText: Int = getColumnIndexOrThrow(_stmt, "detailText")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfHierarchySectionId: Int = getColumnIndexOrThrow(_stmt, "hierarchySectionId")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<ProductDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductDto
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpPreviewPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPreviewPictureSrc)) {
            _tmpPreviewPictureSrc = null
          } else {
            _tmpPreviewPictureSrc = _stmt.getText(_columnIndexOfPreviewPictureSrc)
          }
          val _tmpDetailPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfDetailPictureSrc)) {
            _tmpDetailPictureSrc = null
          } else {
            _tmpDetailPictureSrc = _stmt.getText(_columnIndexOfDetailPictureSrc)
          }
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpDetailText: String?
          if (_stmt.isNull(_columnIndexOfDetailText)) {
            _tmpDetailText = null
          } else {
            _tmpDetailText = _stmt.getText(_columnIndexOfDetailText)
          }
          val _tmpSectionId: String?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSectionId = null
          } else {
            _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpHierarchySectionId: String?
          if (_stmt.isNull(_columnIndexOfHierarchySectionId)) {
            _tmpHierarchySectionId = null
          } else {
            _tmpHierarchySectionId = _stmt.getText(_columnIndexOfHierarchySectionId)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          _item = ProductDto(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpCode,_tmpPreviewPictureSrc,_tmpDetailPictureSrc,_tmpPreviewText,_tmpDetailText,_tmpSectionId,_tmpPrice,_tmpHierarchySectionId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getProductWithPropertiesFlow(productId: String): Flow<List<ProductWithPropertiesRaw>> {
    // Gives one row per property of the product, and the LEFT JOIN keeps the product when it has
    // no properties, as a single row whose property columns are NULL. With three properties, the
    // product fields repeat on three rows; an unknown id gives an empty list. isFavorite here is
    // the product table's own column, which updateProductFavoriteStatus and the insert adapters
    // write, not a value derived from favorites.
    val _sql: String = """
    SELECT
            p.id AS productId,
            p.name AS productName,
            p.previewPictureSrc AS productPreviewPictureSrc,
            p.detailPictureSrc AS productDetailPictureSrc,
            p.previewText AS productPreviewText,
            p.detailText AS productDetailText,
            p.code AS productCode,
            p.price AS productPrice,
            p.isFavorite AS isFavorite,
            pp.propertyId,
            pp.propertyName,
            pp.propertyValue
        FROM product p
        LEFT JOIN products_properties pp ON p.id = pp.productId
        WHERE p.id = ?
"""
    // The true argument runs each query inside a transaction. The flow re-emits when product or
    // products_properties changes, but not when favorites changes, since the flag comes from
    // product.
    return createFlow(__db, true, arrayOf("product", "products_properties")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        // Indexes are fixed positions rather than name lookups and match the order of the SELECT
        // list, so moving or inserting a column in the SQL shifts every index after it, and that
        // shift must be made here too.
        val _columnIndexOfProductId: Int = 0
        val _columnIndexOfProductName: Int = 1
        val _columnIndexOfProductPreviewPictureSrc: Int = 2
        val _columnIndexOfProductDetailPictureSrc: Int = 3
        val _columnIndexOfProductPreviewText: Int = 4
        val _columnIndexOfProductDetailText: Int = 5
        val _columnIndexOfProductCode: Int = 6
        val _columnIndexOfProductPrice: Int = 7
        val _columnIndexOfIsFavorite: Int = 8
        val _columnIndexOfPropertyId: Int = 9
        val _columnIndexOfPropertyName: Int = 10
        val _columnIndexOfPropertyValue: Int = 11
        val _result: MutableList<ProductWithPropertiesRaw> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductWithPropertiesRaw
          val _tmpProductId: String
          // productId comes from p.id, which the WHERE clause has just matched, so it is read
          // without a null check.
          _tmpProductId = _stmt.getText(_columnIndexOfProductId)
          val _tmpProductName: String?
          if (_stmt.isNull(_columnIndexOfProductName)) {
            _tmpProductName = null
          } else {
            _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          }
          val _tmpProductPreviewPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfProductPreviewPictureSrc)) {
            _tmpProductPreviewPictureSrc = null
          } else {
            _tmpProductPreviewPictureSrc = _stmt.getText(_columnIndexOfProductPreviewPictureSrc)
          }
          val _tmpProductDetailPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfProductDetailPictureSrc)) {
            _tmpProductDetailPictureSrc = null
          } else {
            _tmpProductDetailPictureSrc = _stmt.getText(_columnIndexOfProductDetailPictureSrc)
          }
          val _tmpProductPreviewText: String?
          if (_stmt.isNull(_columnIndexOfProductPreviewText)) {
            _tmpProductPreviewText = null
          } else {
            _tmpProductPreviewText = _stmt.getText(_columnIndexOfProductPreviewText)
          }
          val _tmpProductDetailText: String?
          if (_stmt.isNull(_columnIndexOfProductDetailText)) {
            _tmpProductDetailText = null
          } else {
            _tmpProductDetailText = _stmt.getText(_columnIndexOfProductDetailText)
          }
          val _tmpProductCode: String?
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null
          } else {
            _tmpProductCode = _stmt.getText(_columnIndexOfProductCode)
          }
          val _tmpProductPrice: String?
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null
          } else {
            _tmpProductPrice = _stmt.getText(_columnIndexOfProductPrice)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          // Reads the stored 0/1 flag from the product row; any non-zero value reads as true.
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpPropertyId: String?
          if (_stmt.isNull(_columnIndexOfPropertyId)) {
            _tmpPropertyId = null
          } else {
            _tmpPropertyId = _stmt.getText(_columnIndexOfPropertyId)
          }
          val _tmpPropertyName: String?
          if (_stmt.isNull(_columnIndexOfPropertyName)) {
            _tmpPropertyName = null
          } else {
            _tmpPropertyName = _stmt.getText(_columnIndexOfPropertyName)
          }
          val _tmpPropertyValue: String?
          if (_stmt.isNull(_columnIndexOfPropertyValue)) {
            _tmpPropertyValue = null
          } else {
            _tmpPropertyValue = _stmt.getText(_columnIndexOfPropertyValue)
          }
          // The constructor order differs from the SELECT order: the three property fields come
          // before isFavorite, which is passed last.
          _item = ProductWithPropertiesRaw(_tmpProductId,_tmpProductName,_tmpProductPreviewPictureSrc,_tmpProductDetailPictureSrc,_tmpProductPreviewText,_tmpProductDetailText,_tmpProductCode,_tmpProductPrice,_tmpPropertyId,_tmpPropertyName,_tmpPropertyValue,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getProductPropertiesRaw(productId: String): List<ProductPropertyCrossRef> {
    // Returns every stored property row of one product, with no join to product and no ORDER BY;
    // an unknown id yields an empty list.
    val _sql: String = "SELECT * FROM products_properties WHERE productId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfPropertyId: Int = getColumnIndexOrThrow(_stmt, "propertyId")
        val _columnIndexOfPropertyName: Int = getColumnIndexOrThrow(_stmt, "propertyName")
        val _columnIndexOfPropertyValue: Int = getColumnIndexOrThrow(_stmt, "propertyValue")
        val _result: MutableList<ProductPropertyCrossRef> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductPropertyCrossRef
          val _tmpProductId: String
          // All four columns are read without null checks, matching the non-null fields that the
          // cross-ref adapter binds.
          _tmpProductId = _stmt.getText(_columnIndexOfProductId)
          val _tmpPropertyId: String
          _tmpPropertyId = _stmt.getText(_columnIndexOfPropertyId)
          val _tmpPropertyName: String
          _tmpPropertyName = _stmt.getText(_columnIndexOfPropertyName)
          val _tmpPropertyValue: String
          _tmpPropertyValue = _stmt.getText(_columnIndexOfPropertyValue)
          _item = ProductPropertyCrossRef(_tmpProductId,_tmpPropertyId,_tmpPropertyName,_tmpPropertyValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getProductById(productId: String): Product? {
    // Looks up one product by id and returns it as a Product entity, so isFavorite is the stored
    // flag rather than one derived from the favorites table.
    val _sql: String = "SELECT * FROM product WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfPreviewPictureSrc: Int = getColumnIndexOrThrow(_stmt, "previewPictureSrc")
        val _columnIndexOfDetailPictureSrc: Int = getColumnIndexOrThrow(_stmt, "detailPictureSrc")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "previewText")
        val _columnIndexOfDetailText: Int = getColumnIndexOrThrow(_stmt, "detailText")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfHierarchySectionId: Int = getColumnIndexOrThrow(_stmt, "hierarchySectionId")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: Product?
        if (_stmt.step()) {
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpPreviewPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPreviewPictureSrc)) {
            _tmpPreviewPictureSrc = null
          } else {
            _tmpPreviewPictureSrc = _stmt.getText(_columnIndexOfPreviewPictureSrc)
          }
          val _tmpDetailPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfDetailPictureSrc)) {
            _tmpDetailPictureSrc = null
          } else {
            _tmpDetailPictureSrc = _stmt.getText(_columnIndexOfDetailPictureSrc)
          }
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpDetailText: String?
          if (_stmt.isNull(_columnIndexOfDetailText)) {
            _tmpDetailText = null
          } else {
            _tmpDetailText = _stmt.getText(_columnIndexOfDetailText)
          }
          val _tmpSectionId: String?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSectionId = null
          } else {
            _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpHierarchySectionId: String?
          if (_stmt.isNull(_columnIndexOfHierarchySectionId)) {
            _tmpHierarchySectionId = null
          } else {
            _tmpHierarchySectionId = _stmt.getText(_columnIndexOfHierarchySectionId)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          _result = Product(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpCode,_tmpPreviewPictureSrc,_tmpDetailPictureSrc,_tmpPreviewText,_tmpDetailText,_tmpSectionId,_tmpPrice,_tmpHierarchySectionId,_tmpIsFavorite)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countProductProperties(productId: String): Int {
    // Counts the stored property rows of one product; an unknown id gives 0.
    val _sql: String = "SELECT COUNT(*) FROM products_properties WHERE productId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and mapping as getProductPropertiesRaw, but performBlocking holds the
   * calling thread until the read finishes instead of suspending, for callers that cannot suspend.
   */
  public override fun getProductPropertiesRawSync(productId: String): List<ProductPropertyCrossRef> {
    val _sql: String = "SELECT * FROM products_properties WHERE productId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfPropertyId: Int = getColumnIndexOrThrow(_stmt, "propertyId")
        val _columnIndexOfPropertyName: Int = getColumnIndexOrThrow(_stmt, "propertyName")
        val _columnIndexOfPropertyValue: Int = getColumnIndexOrThrow(_stmt, "propertyValue")
        val _result: MutableList<ProductPropertyCrossRef> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductPropertyCrossRef
          val _tmpProductId: String
          _tmpProductId = _stmt.getText(_columnIndexOfProductId)
          val _tmpPropertyId: String
          _tmpPropertyId = _stmt.getText(_columnIndexOfPropertyId)
          val _tmpPropertyName: String
          _tmpPropertyName = _stmt.getText(_columnIndexOfPropertyName)
          val _tmpPropertyValue: String
          _tmpPropertyValue = _stmt.getText(_columnIndexOfPropertyValue)
          _item = ProductPropertyCrossRef(_tmpProductId,_tmpPropertyId,_tmpPropertyName,_tmpPropertyValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getSearchProductFlow(query: String): Flow<List<ProductDto>> {
    // A case-insensitive substring search: both name and query are lowered and the query is
    // wrapped in %, so "Tea" matches "Green tea". An empty query becomes '%%' and matches every
    // product with a name, while a NULL name never matches. A % or _ inside the query acts as a
    // LIKE wildcard. Results are sorted by name.
    val _sql: String = "SELECT * FROM product WHERE LOWER(name) LIKE '%' || LOWER(?) || '%'  ORDER BY name ASC"
    // Only product is observed: the flag and the section path come from that table's own columns,
    // so changes to favorites or Section do not re-run this query.
    return createFlow(__db, false, arrayOf("product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfPreviewPictureSrc: Int = getColumnIndexOrThrow(_stmt, "previewPictureSrc")
        val _columnIndexOfDetailPictureSrc: Int = getColumnIndexOrThrow(_stmt, "detailPictureSrc")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "previewText")
        val _columnIndexOfDetailText: Int = getColumnIndexOrThrow(_stmt, "detailText")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfHierarchySectionId: Int = getColumnIndexOrThrow(_stmt, "hierarchySectionId")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<ProductDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductDto
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpPreviewPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPreviewPictureSrc)) {
            _tmpPreviewPictureSrc = null
          } else {
            _tmpPreviewPictureSrc = _stmt.getText(_columnIndexOfPreviewPictureSrc)
          }
          val _tmpDetailPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfDetailPictureSrc)) {
            _tmpDetailPictureSrc = null
          } else {
            _tmpDetailPictureSrc = _stmt.getText(_columnIndexOfDetailPictureSrc)
          }
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpDetailText: String?
          if (_stmt.isNull(_columnIndexOfDetailText)) {
            _tmpDetailText = null
          } else {
            _tmpDetailText = _stmt.getText(_columnIndexOfDetailText)
          }
          val _tmpSectionId: String?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSectionId = null
          } else {
            _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpHierarchySectionId: String?
          if (_stmt.isNull(_columnIndexOfHierarchySectionId)) {
            _tmpHierarchySectionId = null
          } else {
            _tmpHierarchySectionId = _stmt.getText(_columnIndexOfHierarchySectionId)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          _item = ProductDto(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpCode,_tmpPreviewPictureSrc,_tmpDetailPictureSrc,_tmpPreviewText,_tmpDetailText,_tmpSectionId,_tmpPrice,_tmpHierarchySectionId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateProductFavoriteStatus(productId: String, isFavorite: Boolean) {
    // Sets the favorite flag stored on the product row only; the favorites table is left alone, so
    // queries that derive the flag from favorites do not see this change.
    val _sql: String = "UPDATE product SET isFavorite = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isFavorite) 1 else 0
        // true binds 1 and false binds 0, the same encoding the adapters use.
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, productId)
        // step executes the UPDATE. The changed-row count is not read, so an unknown id changes
        // nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun rmFavoriteProduct(rmFavoriteProductId: String) {
    // Deletes every favorites row for the product, however many there are; a product with none is
    // left as it was. Flows that read favorites re-emit after the commit.
    val _sql: String = "DELETE FROM favorites WHERE productId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, rmFavoriteProductId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertProductPropertyRaw(
    productId: String,
    propertyId: String,
    propertyName: String,
    propertyValue: String,
  ) {
    // Single-row counterpart of insertProductsWithProperties, with the values passed separately.
    // The same OR IGNORE rule leaves an existing clashing row unchanged.
    val _sql: String = """
    INSERT OR IGNORE INTO products_properties 
    (productId, propertyId, propertyName, propertyValue)
    VALUES (?, ?, ?, ?)
"""
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        _argIndex = 2
        _stmt.bindText(_argIndex, propertyId)
        _argIndex = 3
        _stmt.bindText(_argIndex, propertyName)
        _argIndex = 4
        _stmt.bindText(_argIndex, propertyValue)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports that no type converter classes are required, since every value here is bound and read
   * directly as text or an integer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
