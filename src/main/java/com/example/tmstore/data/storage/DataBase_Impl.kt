package com.example.tmstore.data.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.example.tmstore.data.storage.dao.NewsDao
import com.example.tmstore.data.storage.dao.NewsDao_Impl
import com.example.tmstore.data.storage.dao.ProductsDao
import com.example.tmstore.data.storage.dao.ProductsDao_Impl
import com.example.tmstore.data.storage.dao.PropertiesDao
import com.example.tmstore.data.storage.dao.PropertiesDao_Impl
import com.example.tmstore.data.storage.dao.SectionDao
import com.example.tmstore.data.storage.dao.SectionDao_Impl
import com.example.tmstore.data.storage.dao.SliderDao
import com.example.tmstore.data.storage.dao.SliderDao_Impl

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
@Generated(value = ["androidx.room.RoomProcessor"])
public class DataBase_Impl : DataBase() {
  private val _productsDao: Lazy<ProductsDao> = lazy {
    ProductsDao_Impl(this)
  }

  private val _sectionDao: Lazy<SectionDao> = lazy {
    SectionDao_Impl(this)
  }

  private val _propertiesDao: Lazy<PropertiesDao> = lazy {
    PropertiesDao_Impl(this)
  }

  private val _sliderDao: Lazy<SliderDao> = lazy {
    SliderDao_Impl(this)
  }

  private val _newsDao: Lazy<NewsDao> = lazy {
    NewsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "a22e413a9a538beef33b902be8c164a4", "2487420ca94a48bbdb0ea0139bc6ba92") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `section` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `code` TEXT, `name` TEXT, `iblockId` TEXT, `parentId` TEXT, `pictureSrc` TEXT, FOREIGN KEY(`parentId`) REFERENCES `section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_section_id` ON `section` (`id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_section_parentId` ON `section` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `iblockId` TEXT, `name` TEXT, `code` TEXT, `previewPictureSrc` TEXT, `detailPictureSrc` TEXT, `previewText` TEXT, `detailText` TEXT, `sectionId` TEXT, `price` TEXT, `hierarchySectionId` TEXT, `isFavorite` INTEGER NOT NULL, FOREIGN KEY(`sectionId`) REFERENCES `section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_id` ON `product` (`id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_product_sectionId` ON `product` (`sectionId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `property` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `iblockId` TEXT, `name` TEXT, `active` TEXT, `sort` TEXT, `value` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_property_id` ON `property` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `products_properties` (`productId` TEXT NOT NULL, `propertyId` TEXT NOT NULL, `propertyName` TEXT NOT NULL, `propertyValue` TEXT NOT NULL, PRIMARY KEY(`productId`, `propertyId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_products_properties_productId` ON `products_properties` (`productId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_products_properties_propertyId` ON `products_properties` (`propertyId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `productId` TEXT NOT NULL, FOREIGN KEY(`productId`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_productId` ON `favorites` (`productId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sliders` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `detailPictureSrc` TEXT, `id` TEXT, `name` TEXT, `previewPictureSrc` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sliders_id` ON `sliders` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `news_post` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `iblockId` TEXT, `name` TEXT, `code` TEXT, `previewPicture` TEXT, `detailPicture` TEXT, `previewText` TEXT, `detailText` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_news_post_id` ON `news_post` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a22e413a9a538beef33b902be8c164a4')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `section`")
        connection.execSQL("DROP TABLE IF EXISTS `product`")
        connection.execSQL("DROP TABLE IF EXISTS `property`")
        connection.execSQL("DROP TABLE IF EXISTS `products_properties`")
        connection.execSQL("DROP TABLE IF EXISTS `favorites`")
        connection.execSQL("DROP TABLE IF EXISTS `sliders`")
        connection.execSQL("DROP TABLE IF EXISTS `news_post`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSection: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSection.put("uid", TableInfo.Column("uid", "INTEGER", false, 1, null, 1))
        _columnsSection.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
        _columnsSection.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        _columnsSection.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsSection.put("iblockId", TableInfo.Column("iblockId", "TEXT", false, 0, null, 1))
        _columnsSection.put("parentId", TableInfo.Column("parentId", "TEXT", false, 0, null, 1))
        _columnsSection.put("pictureSrc", TableInfo.Column("pictureSrc", "TEXT", false, 0, null, 1))
        val _foreignKeysSection: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSection.add(TableInfo.ForeignKey("section", "CASCADE", "NO ACTION",
            listOf("parentId"), listOf("id")))
        val _indicesSection: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSection.add(TableInfo.Index("index_section_id", true, listOf("id"), listOf("ASC")))
        _indicesSection.add(TableInfo.Index("index_section_parentId", false, listOf("parentId"),
            listOf("ASC")))
        val _infoSection: TableInfo = TableInfo("section", _columnsSection, _foreignKeysSection,
            _indicesSection)
        val _existingSection: TableInfo = read(connection, "section")
        if (!_infoSection.equals(_existingSection)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |section(com.example.tmstore.domain.entities.Section).
              | Expected:
              |""".trimMargin() + _infoSection + """
              |
              | Found:
              |""".trimMargin() + _existingSection)
        }
        val _columnsProduct: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProduct.put("uid", TableInfo.Column("uid", "INTEGER", false, 1, null, 1))
        _columnsProduct.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
        _columnsProduct.put("iblockId", TableInfo.Column("iblockId", "TEXT", false, 0, null, 1))
        _columnsProduct.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsProduct.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        _columnsProduct.put("previewPictureSrc", TableInfo.Column("previewPictureSrc", "TEXT",
            false, 0, null, 1))
        _columnsProduct.put("detailPictureSrc", TableInfo.Column("detailPictureSrc", "TEXT", false,
            0, null, 1))
        _columnsProduct.put("previewText", TableInfo.Column("previewText", "TEXT", false, 0, null,
            1))
        _columnsProduct.put("detailText", TableInfo.Column("detailText", "TEXT", false, 0, null, 1))
        _columnsProduct.put("sectionId", TableInfo.Column("sectionId", "TEXT", false, 0, null, 1))
        _columnsProduct.put("price", TableInfo.Column("price", "TEXT", false, 0, null, 1))
        _columnsProduct.put("hierarchySectionId", TableInfo.Column("hierarchySectionId", "TEXT",
            false, 0, null, 1))
        _columnsProduct.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null,
            1))
        val _foreignKeysProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysProduct.add(TableInfo.ForeignKey("section", "CASCADE", "NO ACTION",
            listOf("sectionId"), listOf("id")))
        val _indicesProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProduct.add(TableInfo.Index("index_product_id", true, listOf("id"), listOf("ASC")))
        _indicesProduct.add(TableInfo.Index("index_product_sectionId", false, listOf("sectionId"),
            listOf("ASC")))
        val _infoProduct: TableInfo = TableInfo("product", _columnsProduct, _foreignKeysProduct,
            _indicesProduct)
        val _existingProduct: TableInfo = read(connection, "product")
        if (!_infoProduct.equals(_existingProduct)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |product(com.example.tmstore.domain.entities.Product).
              | Expected:
              |""".trimMargin() + _infoProduct + """
              |
              | Found:
              |""".trimMargin() + _existingProduct)
        }
        val _columnsProperty: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProperty.put("uid", TableInfo.Column("uid", "INTEGER", false, 1, null, 1))
        _columnsProperty.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
        _columnsProperty.put("iblockId", TableInfo.Column("iblockId", "TEXT", false, 0, null, 1))
        _columnsProperty.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsProperty.put("active", TableInfo.Column("active", "TEXT", false, 0, null, 1))
        _columnsProperty.put("sort", TableInfo.Column("sort", "TEXT", false, 0, null, 1))
        _columnsProperty.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
        val _foreignKeysProperty: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProperty: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProperty.add(TableInfo.Index("index_property_id", true, listOf("id"),
            listOf("ASC")))
        val _infoProperty: TableInfo = TableInfo("property", _columnsProperty,
            _foreignKeysProperty, _indicesProperty)
        val _existingProperty: TableInfo = read(connection, "property")
        if (!_infoProperty.equals(_existingProperty)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |property(com.example.tmstore.domain.entities.Property).
              | Expected:
              |""".trimMargin() + _infoProperty + """
              |
              | Found:
              |""".trimMargin() + _existingProperty)
        }
        val _columnsProductsProperties: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProductsProperties.put("productId", TableInfo.Column("productId", "TEXT", true, 1,
            null, 1))
        _columnsProductsProperties.put("propertyId", TableInfo.Column("propertyId", "TEXT", true, 2,
            null, 1))
        _columnsProductsProperties.put("propertyName", TableInfo.Column("propertyName", "TEXT",
            true, 0, null, 1))
        _columnsProductsProperties.put("propertyValue", TableInfo.Column("propertyValue", "TEXT",
            true, 0, null, 1))
        val _foreignKeysProductsProperties: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductsProperties: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProductsProperties.add(TableInfo.Index("index_products_properties_productId", false,
            listOf("productId"), listOf("ASC")))
        _indicesProductsProperties.add(TableInfo.Index("index_products_properties_propertyId",
            false, listOf("propertyId"), listOf("ASC")))
        val _infoProductsProperties: TableInfo = TableInfo("products_properties",
            _columnsProductsProperties, _foreignKeysProductsProperties,
            _indicesProductsProperties)
        val _existingProductsProperties: TableInfo = read(connection, "products_properties")
        if (!_infoProductsProperties.equals(_existingProductsProperties)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |products_properties(com.example.tmstore.domain.entities.ProductPropertyCrossRef).
              | Expected:
              |""".trimMargin() + _infoProductsProperties + """
              |
              | Found:
              |""".trimMargin() + _existingProductsProperties)
        }
        val _columnsFavorites: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavorites.put("uid", TableInfo.Column("uid", "INTEGER", false, 1, null, 1))
        _columnsFavorites.put("productId", TableInfo.Column("productId", "TEXT", true, 0, null, 1))
        val _foreignKeysFavorites: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysFavorites.add(TableInfo.ForeignKey("product", "CASCADE", "NO ACTION",
            listOf("productId"), listOf("id")))
        val _indicesFavorites: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFavorites.add(TableInfo.Index("index_favorites_productId", true, listOf("productId"),
            listOf("ASC")))
        val _infoFavorites: TableInfo = TableInfo("favorites", _columnsFavorites,
            _foreignKeysFavorites, _indicesFavorites)
        val _existingFavorites: TableInfo = read(connection, "favorites")
        if (!_infoFavorites.equals(_existingFavorites)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorites(com.example.tmstore.domain.entities.Favorite).
              | Expected:
              |""".trimMargin() + _infoFavorites + """
              |
              | Found:
              |""".trimMargin() + _existingFavorites)
        }
        val _columnsSliders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSliders.put("uid", TableInfo.Column("uid", "INTEGER", false, 1, null, 1))
        _columnsSliders.put("detailPictureSrc", TableInfo.Column("detailPictureSrc", "TEXT", false,
            0, null, 1))
        _columnsSliders.put("id", TableInfo.Column("id", "TEXT", false, 0, null, 1))
        _columnsSliders.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsSliders.put("previewPictureSrc", TableInfo.Column("previewPictureSrc", "TEXT",
            false, 0, null, 1))
        val _foreignKeysSliders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSliders: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSliders.add(TableInfo.Index("index_sliders_id", true, listOf("id"), listOf("ASC")))
        val _infoSliders: TableInfo = TableInfo("sliders", _columnsSliders, _foreignKeysSliders,
            _indicesSliders)
        val _existingSliders: TableInfo = read(connection, "sliders")
        if (!_infoSliders.equals(_existingSliders)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sliders(com.example.tmstore.domain.entities.Sliders).
              | Expected:
              |""".trimMargin() + _infoSliders + """
              |
              | Found:
              |""".trimMargin() + _existingSliders)
        }
        val _columnsNewsPost: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNewsPost.put("uid", TableInfo.Column("uid", "INTEGER", false, 1, null, 1))
        _columnsNewsPost.put("id", TableInfo.Column("id", "TEXT", false, 0, null, 1))
        _columnsNewsPost.put("iblockId", TableInfo.Column("iblockId", "TEXT", false, 0, null, 1))
        _columnsNewsPost.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsNewsPost.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        _columnsNewsPost.put("previewPicture", TableInfo.Column("previewPicture", "TEXT", false, 0,
            null, 1))
        _columnsNewsPost.put("detailPicture", TableInfo.Column("detailPicture", "TEXT", false, 0,
            null, 1))
        _columnsNewsPost.put("previewText", TableInfo.Column("previewText", "TEXT", false, 0, null,
            1))
        _columnsNewsPost.put("detailText", TableInfo.Column("detailText", "TEXT", false, 0, null,
            1))
        val _foreignKeysNewsPost: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNewsPost: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNewsPost.add(TableInfo.Index("index_news_post_id", true, listOf("id"),
            listOf("ASC")))
        val _infoNewsPost: TableInfo = TableInfo("news_post", _columnsNewsPost,
            _foreignKeysNewsPost, _indicesNewsPost)
        val _existingNewsPost: TableInfo = read(connection, "news_post")
        if (!_infoNewsPost.equals(_existingNewsPost)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |news_post(com.example.tmstore.domain.entities.NewsEntity).
              | Expected:
              |""".trimMargin() + _infoNewsPost + """
              |
              | Found:
              |""".trimMargin() + _existingNewsPost)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "section", "product",
        "property", "products_properties", "favorites", "sliders", "news_post")
  }

  public override fun clearAllTables() {
    super.performClear(true, "section", "product", "property", "products_properties", "favorites",
        "sliders", "news_post")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ProductsDao::class, ProductsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SectionDao::class, SectionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PropertiesDao::class, PropertiesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SliderDao::class, SliderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewsDao::class, NewsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun productsDao(): ProductsDao = _productsDao.value

  public override fun sectionDao(): SectionDao = _sectionDao.value

  public override fun propertiesDao(): PropertiesDao = _propertiesDao.value

  public override fun slidersDao(): SliderDao = _sliderDao.value

  public override fun newsDao(): NewsDao = _newsDao.value
}
