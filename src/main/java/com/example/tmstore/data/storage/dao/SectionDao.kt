package com.example.tmstore.data.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.example.tmstore.domain.entities.Section

// Data Access Object (DAO) для работы с разделами каталога
// Interface для управления операциями получения и сохранения данных о разделах каталога
@Dao
interface SectionDao {

    // Получение всех разделов
    // @return Список всех разделов
    @Query("SELECT * FROM section")
    suspend fun getAllSections(): List<Section>

    // Получение раздела по его ID
    // @param sectionId ID запрашиваемого раздела
    // @return Найденный раздел или null, если не найден
    @Query("SELECT * FROM section WHERE id = :sectionId")
    suspend fun getSection(sectionId: String): Section?

    // Получение всех разделов верхнего уровня (без родительского раздела)
    // @return Список разделов корневого уровня
    @Query("SELECT * FROM section WHERE upperSection IS NULL")
    suspend fun getAllUpperSections(): List<Section>

    // Получение всех подразделов данного раздела
    // @param parentSectionId ID родителя
    // @return Список подразделов
    @Query("SELECT * FROM section WHERE upperSection = :parentSectionId")
    suspend fun getSubsections(parentSectionId: String): List<Section>

    // Метод для вставки или обновления отдельного раздела
    // @param section Раздел для вставки или обновления
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateSection(section: Section)

    // Вставка одного раздела с указанием стратегии обработки конфликтов (существующие записи перезаписываются)
    // @param section Раздел для вставки в базу данных
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSection(section: Section)

    // Массовая вставка разделов с указанием стратегии обработки конфликтов
    // @param sections Список разделов для вставки в базу данных
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSections(sections: List<Section>)

    @Transaction
    suspend fun insertSectionsInTransaction(sections: List<Section>) {
        // Each section goes through a REPLACE insert, so when the list holds duplicates the later
        // entry overwrites the earlier one. A replaced row is deleted and re-inserted rather than
        // updated in place.
        sections.forEach { section ->
            insertOrUpdateSection(section)
        }
    }

    // Обновление существующего раздела
    // @param section Обновленный объект раздела
    @Update
    suspend fun updateSection(section: Section)

    // Массовое обновление разделов
    // @param sections Список разделов для обновления
    @Update
    suspend fun updateSections(sections: List<Section>)

    //проверка наличия раздела в БД
    @Query("SELECT EXISTS(SELECT 1 FROM section WHERE id = :sectionId LIMIT 1)")
    suspend fun sectionExists(sectionId: String): Boolean

}
