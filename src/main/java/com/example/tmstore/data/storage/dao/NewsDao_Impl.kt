/*
 * Implements NewsDao on top of a RoomDatabase: insertNews writes NewsEntity rows into news_post
 * through a reusable insert adapter, getNewsCount runs a one-shot count, and getAllNews exposes
 * the whole table as a Flow. The database handle and the adapter are set once in init and shared
 * by the three methods. Writes run inside a transaction, while both reads run read-only. The nine
 * columns are handled in the same order on write and read, and every field is nullable and maps to
 * SQL NULL.
 */
package com.example.tmstore.data.storage.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.tmstore.domain.entities.NewsEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
class NewsDao_Impl(
  __db: RoomDatabase,
) : NewsDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertNews call. It supplies the INSERT OR REPLACE text
   * and binds one NewsEntity per row, so a row whose key already exists is deleted and written
   * again instead of raising a conflict error.
   */
  private val __insertAdapterOfNewsEntity: EntityInsertAdapter<NewsEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfNewsEntity = object : EntityInsertAdapter<NewsEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `news_post` (`uid`,`id`,`iblockId`,`name`,`code`,`previewPicture`,`detailPicture`,`previewText`,`detailText`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery, so uid goes to 1 and
      // detailText to 9. Adding a column means changing both the SQL and this order. Each null
      // property is bound as SQL NULL rather than as text.
      protected override fun bind(statement: SQLiteStatement, entity: NewsEntity) {
        val _tmpUid: Int? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid.toLong())
        }
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpId)
        }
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
        val _tmpPreviewPicture: String? = entity.previewPicture
        if (_tmpPreviewPicture == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPreviewPicture)
        }
        val _tmpDetailPicture: String? = entity.detailPicture
        if (_tmpDetailPicture == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDetailPicture)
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
      }
    }
  }

  /**
   * Runs as a writable transaction (isReadOnly false, inTransaction true), so if one row fails the
   * whole list is rolled back. An empty list writes nothing.
   */
  public override suspend fun insertNews(dataNews: List<NewsEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNewsEntity.insert(_connection, dataNews)
  }

  public override suspend fun getNewsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM news_post"
    // Read-only and outside a transaction, since a single SELECT needs neither.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT(*) yields exactly one row, so step() succeeds and column 0 holds the count. The 0
        // branch is only a fallback for the case where no row comes back.
        if (_stmt.step()) {
          val _result: Int
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp.toInt()
          _result
        } else  {
          0
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllNews(): Flow<List<NewsEntity>> {
    val _sql: String = "SELECT * FROM news_post"
    // The Flow is tied to the news_post table: each time Room sees that table change, for example
    // after insertNews, the block runs again and emits a fresh list. The query itself is not
    // wrapped in a transaction.
    return createFlow(__db, false, arrayOf("news_post")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * returns them in table order. A missing
        // column throws before any row is read.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfPreviewPicture: Int = getColumnIndexOrThrow(_stmt, "previewPicture")
        val _columnIndexOfDetailPicture: Int = getColumnIndexOrThrow(_stmt, "detailPicture")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "previewText")
        val _columnIndexOfDetailText: Int = getColumnIndexOrThrow(_stmt, "detailText")
        val _result: MutableList<NewsEntity> = mutableListOf()
        // Each step() moves to the next row until none remain. An empty table yields an empty
        // list, not null.
        while (_stmt.step()) {
          val _item: NewsEntity
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            val _tmp: Long = _stmt.getLong(_columnIndexOfUid)
            _tmpUid = _tmp.toInt()
          }
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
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
          val _tmpPreviewPicture: String?
          if (_stmt.isNull(_columnIndexOfPreviewPicture)) {
            _tmpPreviewPicture = null
          } else {
            _tmpPreviewPicture = _stmt.getText(_columnIndexOfPreviewPicture)
          }
          val _tmpDetailPicture: String?
          if (_stmt.isNull(_columnIndexOfDetailPicture)) {
            _tmpDetailPicture = null
          } else {
            _tmpDetailPicture = _stmt.getText(_columnIndexOfDetailPicture)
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
          // The arguments are positional, so they must stay in the same order as NewsEntity's
          // constructor parameters.
          _item = NewsEntity(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpCode,_tmpPreviewPicture,_tmpDetailPicture,_tmpPreviewText,_tmpDetailText)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list because every column is handled with plain bindText/bindLong and
   * getText/getLong calls.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
