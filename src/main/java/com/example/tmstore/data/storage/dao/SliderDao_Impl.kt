/*
 * Maps Sliders objects to and from the Room table sliders for the SliderDao interface. One insert
 * adapter writes each object's five fields into an INSERT OR REPLACE statement for batch inserts.
 * getSlidersCount returns one number, while getSliders turns every row back into a Sliders object
 * inside a Flow that Room re-runs when the sliders table changes. Every prepared statement is
 * closed in a finally block before its connection is released.
 */
package com.example.tmstore.data.storage.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.tmstore.domain.entities.Sliders
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "WildcardCollectionArgument"
)
public class SliderDao_Impl(
  private val __db: RoomDatabase,
) : SliderDao {
  /**
   * Built once per DAO and reused for every insert; a row that conflicts with an existing key
   * replaces it instead of raising an error.
   */
  private val __insertAdapterOfSliders: EntityInsertAdapter<Sliders> = object :
      EntityInsertAdapter<Sliders>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `sliders` (`uid`,`detailPictureSrc`,`id`,`name`,`previewPictureSrc`) VALUES (?,?,?,?,?)"

    // Placeholders are 1-based and follow the column order in createQuery, so uid goes to 1 and
    // previewPictureSrc to 5; each null field becomes SQL NULL rather than an empty value.
    protected override fun bind(statement: SQLiteStatement, entity: Sliders) {
      val _tmpUid: Int? = entity.uid
      if (_tmpUid == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpUid.toLong())
      }
      val _tmpDetailPictureSrc: String? = entity.detailPictureSrc
      if (_tmpDetailPictureSrc == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpDetailPictureSrc)
      }
      val _tmpId: String? = entity.id
      if (_tmpId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpId)
      }
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpName)
      }
      val _tmpPreviewPictureSrc: String? = entity.previewPictureSrc
      if (_tmpPreviewPictureSrc == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpPreviewPictureSrc)
      }
    }
  }

  /**
   * The flags request a writable connection inside a transaction, so the whole list is stored
   * together or not at all; an empty list writes nothing.
   */
  public override suspend fun insertSliders(dataSlider: List<Sliders>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSliders.insert(_connection, dataSlider)
  }

  public override suspend fun getSlidersCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sliders"
    // Runs on a read-only connection outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // An empty result counts as zero
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The table name in the array is what Room watches to decide when to emit a fresh list.
   */
  public override fun getSliders(): Flow<List<Sliders>> {
    val _sql: String = "SELECT * FROM sliders"
    return createFlow(__db, false, arrayOf("sliders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up once before the loop, and a column missing from the result throws
        // here instead of reading a wrong position.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfDetailPictureSrc: Int = getColumnIndexOrThrow(_stmt, "detailPictureSrc")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPreviewPictureSrc: Int = getColumnIndexOrThrow(_stmt, "previewPictureSrc")
        val _result: MutableList<Sliders> = mutableListOf()
        while (_stmt.step()) {
          // Each column is checked for NULL first, so empty cells come back as null fields instead
          // of 0 or an empty string.
          val _tmpUid: Int? = if (_stmt.isNull(_columnIndexOfUid)) null else _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpDetailPictureSrc: String? = if (_stmt.isNull(_columnIndexOfDetailPictureSrc)) null else _stmt.getText(_columnIndexOfDetailPictureSrc)
          val _tmpId: String? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getText(_columnIndexOfId)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpPreviewPictureSrc: String? = if (_stmt.isNull(_columnIndexOfPreviewPictureSrc)) null else _stmt.getText(_columnIndexOfPreviewPictureSrc)
          _result.add(Sliders(_tmpUid, _tmpDetailPictureSrc, _tmpId, _tmpName, _tmpPreviewPictureSrc))
        }
        // An empty table gives an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to an Int or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
