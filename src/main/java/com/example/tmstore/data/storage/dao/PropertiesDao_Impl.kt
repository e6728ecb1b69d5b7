/*
 * Implements PropertiesDao over a RoomDatabase: insertProperties writes a single Property into the
 * property table through an INSERT OR REPLACE adapter, and allProperties reads every row back into
 * Property objects. The database and the adapter are fixed in init and shared by both methods. The
 * seven columns are bound and read in the same order. id is the one non-nullable field and is
 * written and read without a null check, while every other field maps null to SQL NULL.
 */
package com.example.tmstore.data.storage.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.tmstore.domain.entities.Property
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
class PropertiesDao_Impl(
  __db: RoomDatabase,
) : PropertiesDao {
  private val __db: RoomDatabase

  /**
   * Created once and reused. A row whose key already exists is replaced rather than rejected.
   */
  private val __insertAdapterOfProperty: EntityInsertAdapter<Property>

  init {
    this.__db = __db
    this.__insertAdapterOfProperty = object : EntityInsertAdapter<Property>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `property` (`uid`,`id`,`iblockId`,`name`,`active`,`sort`,`value`) VALUES (?,?,?,?,?,?,?)"

      // Bind indexes are 1-based and follow the column list above: uid is 1, id is 2, and so on
      // through value at 7. Only id is bound unconditionally, because its type is non-nullable.
      protected override fun bind(statement: SQLiteStatement, entity: Property) {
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
        val _tmpActive: String? = entity.active
        if (_tmpActive == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpActive)
        }
        val _tmpSort: String? = entity.sort
        if (_tmpSort == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSort)
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpValue)
        }
      }
    }
  }

  /**
   * Runs writable and inside a transaction. A single object goes through the same adapter insert
   * call used for lists.
   */
  public override suspend fun insertProperties(data: Property): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProperty.insert(_connection, data)
  }

  public override suspend fun allProperties(): List<Property> {
    val _sql: String = "SELECT * FROM property"
    // Read-only and outside a transaction. The whole table is read in one pass and returned as a
    // list, which is empty when the table has no rows.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are found by column name, so the table's column order does not matter. A missing
        // column throws before any row is read.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: MutableList<Property> = mutableListOf()
        while (_stmt.step()) {
          val _item: Property
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            val _tmp: Long = _stmt.getLong(_columnIndexOfUid)
            // The integer is read as a Long and narrowed to Int to match the type of uid.
            _tmpUid = _tmp.toInt()
          }
          val _tmpId: String
          // No isNull check here, since id is declared non-null in Property.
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
          val _tmpActive: String?
          if (_stmt.isNull(_columnIndexOfActive)) {
            _tmpActive = null
          } else {
            _tmpActive = _stmt.getText(_columnIndexOfActive)
          }
          val _tmpSort: String?
          if (_stmt.isNull(_columnIndexOfSort)) {
            _tmpSort = null
          } else {
            _tmpSort = _stmt.getText(_columnIndexOfSort)
          }
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          _item = Property(_tmpUid,_tmpId,_tmpIblockId,_tmpName,_tmpActive,_tmpSort,_tmpValue)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing the statement in finally releases it even when reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list because every column is handled with plain text or integer binds, so no
   * converter class is involved.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
