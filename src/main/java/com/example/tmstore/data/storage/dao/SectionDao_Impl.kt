/*
 * Stores and reads Section rows in the `section` table of the RoomDatabase passed to the
 * constructor. The init block builds two statement adapters that bind a section's seven columns in
 * one fixed order. One is an insert that replaces on conflict, the other an update keyed by uid.
 * Every write method hands a section or a list to one of these adapters inside performSuspending.
 * Every read method prepares its own SELECT, finds the column positions by name, steps through the
 * rows to build Section objects, and closes the statement in a finally block.
 * insertSectionsInTransaction is the one method that wraps the interface's own body in a
 * transaction.
 */
package com.example.tmstore.data.storage.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.tmstore.domain.entities.Section
import kotlin.reflect.KClass

/**
 * Room implementation of SectionDao. The queries name the parentId column, which is what the
 * section table holds.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
class SectionDao_Impl(
  __db: RoomDatabase,
) : SectionDao {
  /**
   * The database every method passes to performSuspending or performInTransactionSuspending; it is
   * assigned once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insertOrUpdateSection, insertSection and insertSections, so all three keep the same
   * replace-on-conflict behaviour.
   */
  private val __insertAdapterOfSection: EntityInsertAdapter<Section>

  /**
   * Used by updateSection and updateSections only; inserts never go through it.
   */
  private val __updateAdapterOfSection: EntityDeleteOrUpdateAdapter<Section>

  /**
   * Both adapters are created here, before any method can run, so the write methods never see an
   * unset adapter.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSection = object : EntityInsertAdapter<Section>() {
      // OR REPLACE makes SQLite delete any existing row that breaks a uniqueness or key constraint
      // and then insert the new one, instead of failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `section` (`uid`,`id`,`code`,`name`,`iblockId`,`parentId`,`pictureSrc`) VALUES (?,?,?,?,?,?,?)"

      // The bind positions 1 to 7 follow the column list in createQuery, so reordering either one
      // without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Section) {
        val _tmpUid: Int? = entity.uid
        if (_tmpUid == null) {
          // Nullable fields are bound as SQL NULL rather than skipped, because every placeholder
          // in the statement must receive a value.
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid.toLong())
        }
        // id is bound without a null check because Section declares it as a non-null String.
        statement.bindText(2, entity.id)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpIblockId: String? = entity.iblockId
        if (_tmpIblockId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpIblockId)
        }
        val _tmpParentId: String? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpParentId)
        }
        val _tmpPictureSrc: String? = entity.pictureSrc
        if (_tmpPictureSrc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPictureSrc)
        }
      }
    }
    // The UPDATE finds the row by uid, so a section whose uid is null updates no row.
    this.__updateAdapterOfSection = object : EntityDeleteOrUpdateAdapter<Section>() {
      protected override fun createQuery(): String =
          "UPDATE `section` SET `uid` = ?,`id` = ?,`code` = ?,`name` = ?,`iblockId` = ?,`parentId` = ?,`pictureSrc` = ? WHERE `uid` = ?"

      // Positions 1 to 7 fill the SET list in the same order as the insert, and position 8 fills
      // the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: Section) {
        val _tmpUid: Int? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid.toLong())
        }
        statement.bindText(2, entity.id)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpIblockId: String? = entity.iblockId
        if (_tmpIblockId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpIblockId)
        }
        val _tmpParentId: String? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpParentId)
        }
        val _tmpPictureSrc: String? = entity.pictureSrc
        if (_tmpPictureSrc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPictureSrc)
        }
        // uid is read a second time for the WHERE value, so SET and WHERE get the same uid and an
        // update never moves a row to another uid.
        val _tmpUid_1: Int? = entity.uid
        if (_tmpUid_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpUid_1.toLong())
        }
      }
    }
  }

  /**
   * This runs through the same adapter and call as insertSection, so an existing row is replaced
   * rather than merged field by field.
   */
  public override suspend fun insertOrUpdateSection(section: Section): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSection.insert(_connection, section)
  }

  public override suspend fun insertSection(section: Section): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSection.insert(_connection, section)
  }

  /**
   * The whole list is written within one performSuspending call, with each element bound and
   * executed through the same insert statement.
   */
  public override suspend fun insertSections(sections: List<Section>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSection.insert(_connection, sections)
  }

  /**
   * Runs the interface's default body inside one transaction.
   */
  public override suspend fun insertSectionsInTransaction(sections: List<Section>): Unit = performInTransactionSuspending(__db) {
    // Calls the interface's default implementation; the transaction around it means a failure part
    // way through leaves none of its writes in the table.
    super@SectionDao_Impl.insertSectionsInTransaction(sections)
  }

  /**
   * A section whose uid matches no row changes nothing, and SQLite reports no error for that.
   */
  public override suspend fun updateSection(section: Section): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSection.handle(_connection, section)
  }

  /**
   * Each section in the list is updated by its own uid; sections that match no row are passed over
   * without an error.
   */
  public override suspend fun updateSections(sections: List<Section>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSection.handleMultiple(_connection, sections)
  }

  /**
   * The query has no ORDER BY, so the list follows whatever order SQLite returns the rows in.
   */
  public override suspend fun getAllSections(): List<Section> {
    val _sql: String = "SELECT * FROM section"
    // The first flag marks this call as a read and the second asks for no transaction, the reverse
    // of the write methods.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The positions are looked up by name once, before any row is read. A result that lacks
        // any of these columns throws here rather than returning partly filled sections.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPictureSrc: Int = getColumnIndexOrThrow(_stmt, "pictureSrc")
        val _result: MutableList<Section> = mutableListOf()
        // step returns false once the rows run out, so an empty table returns an empty list
        // instead of null.
        while (_stmt.step()) {
          val _item: Section
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            // SQLite hands back integers as Long, and toInt keeps only the low 32 bits, so a uid
            // outside the Int range would come back changed.
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          // Read with no isNull check, to match the non-null id field of Section.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPictureSrc)) {
            _tmpPictureSrc = null
          } else {
            _tmpPictureSrc = _stmt.getText(_columnIndexOfPictureSrc)
          }
          // The arguments are positional, so they must stay in the order of Section's constructor
          // parameters.
          _item = Section(_tmpUid,_tmpId,_tmpCode,_tmpName,_tmpIblockId,_tmpParentId,_tmpPictureSrc)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every path, including when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getSection(sectionId: String): Section? {
    // Only the first matching row is read, so if several rows share an id the rest are ignored; no
    // match returns null.
    val _sql: String = "SELECT * FROM section WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 is the single placeholder in the query; SQLite numbers its parameters from 1.
        _stmt.bindText(_argIndex, sectionId)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPictureSrc: Int = getColumnIndexOrThrow(_stmt, "pictureSrc")
        val _result: Section?
        if (_stmt.step()) {
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPictureSrc)) {
            _tmpPictureSrc = null
          } else {
            _tmpPictureSrc = _stmt.getText(_columnIndexOfPictureSrc)
          }
          _result = Section(_tmpUid,_tmpId,_tmpCode,_tmpName,_tmpIblockId,_tmpParentId,_tmpPictureSrc)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllUpperSections(): List<Section> {
    // IS NULL is needed here because parentId = NULL matches no row in SQL, so the top-level
    // sections are exactly those whose parentId is NULL.
    val _sql: String = "SELECT * FROM section WHERE parentId IS NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPictureSrc: Int = getColumnIndexOrThrow(_stmt, "pictureSrc")
        val _result: MutableList<Section> = mutableListOf()
        while (_stmt.step()) {
          val _item: Section
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPictureSrc)) {
            _tmpPictureSrc = null
          } else {
            _tmpPictureSrc = _stmt.getText(_columnIndexOfPictureSrc)
          }
          _item = Section(_tmpUid,_tmpId,_tmpCode,_tmpName,_tmpIblockId,_tmpParentId,_tmpPictureSrc)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getSubsections(parentSectionId: String): List<Section> {
    // An exact text match on parentId, so this returns only direct children. For example, with
    // sections 1 → 2 → 3, passing "1" returns section 2 but not section 3.
    val _sql: String = "SELECT * FROM section WHERE parentId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding sectionId and parentSectionId as parameters, rather than joining them into the
        // SQL, keeps their text from being read as SQL.
        _stmt.bindText(_argIndex, parentSectionId)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIblockId: Int = getColumnIndexOrThrow(_stmt, "iblockId")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPictureSrc: Int = getColumnIndexOrThrow(_stmt, "pictureSrc")
        val _result: MutableList<Section> = mutableListOf()
        while (_stmt.step()) {
          val _item: Section
          val _tmpUid: Int?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpIblockId: String?
          if (_stmt.isNull(_columnIndexOfIblockId)) {
            _tmpIblockId = null
          } else {
            _tmpIblockId = _stmt.getText(_columnIndexOfIblockId)
          }
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpPictureSrc: String?
          if (_stmt.isNull(_columnIndexOfPictureSrc)) {
            _tmpPictureSrc = null
          } else {
            _tmpPictureSrc = _stmt.getText(_columnIndexOfPictureSrc)
          }
          _item = Section(_tmpUid,_tmpId,_tmpCode,_tmpName,_tmpIblockId,_tmpParentId,_tmpPictureSrc)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun sectionExists(sectionId: String): Boolean {
    // EXISTS with LIMIT 1 lets SQLite stop at the first match, and it yields a single 0 or 1
    // column instead of the matching rows.
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM section WHERE id = ? LIMIT 1)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sectionId)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column; the 0 or 1 it holds becomes the Boolean through the
          // comparison below.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          // With no row to read, the section is treated as absent.
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps straight to an Int or String, which needs no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
