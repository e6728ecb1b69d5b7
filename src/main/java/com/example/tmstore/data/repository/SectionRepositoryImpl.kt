/*
 * Runs each section database call on the IO dispatcher and decides how each kind of failure
 * reaches the caller. Writes log the error and rethrow it, so callers still see the failure. Most
 * reads log the error and return a fallback instead: an empty list, or null for a single section.
 * The existence check has no handler, so its exceptions pass straight through.
 */
package com.example.tmstore.data.repository

import android.util.Log
import com.example.tmstore.data.storage.dao.SectionDao
import com.example.tmstore.domain.entities.Section
import com.example.tmstore.domain.repository.SectionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SectionRepositoryImpl(private val sectionDao: SectionDao) : SectionRepository {
    /**
     * The log line records only the exception message, not the stack trace, before the exception
     * is rethrown.
     */
    override suspend fun insertSection(section: Section) = withContext(Dispatchers.IO) {
        try {
            sectionDao.insertSection(section)
        } catch (e: Exception) {
            Log.e("SectionRepository", "Ошибка при вставке секции: ${e.message}")
            // Rethrowing means the caller still sees the failure; without it the failure would
            // show only in the log.
            throw e
        }
    }

    override suspend fun insertSections(sections: List<Section>) = withContext(Dispatchers.IO) {
        try {
            sectionDao.insertSections(sections)
        } catch (e: Exception) {
            Log.e("SectionRepository", "Ошибка при вставке списка секций: ${e.message}")
            throw e
        }
    }

    override suspend fun updateSection(section: Section) = withContext(Dispatchers.IO) {
        try {
            sectionDao.updateSection(section)
        } catch (e: Exception) {
            Log.e("SectionRepository", "Ошибка при обновлении секции: ${e.message}")
            throw e
        }
    }

    override suspend fun updateSections(sections: List<Section>) = withContext(Dispatchers.IO) {
        try {
            sectionDao.updateSections(sections)
        } catch (e: Exception) {
            Log.e("SectionRepository", "Ошибка при обновлении списка секций: ${e.message}")
            throw e
        }
    }

    /**
     * Unlike the other writes, this one logs the whole throwable, the section id and the parentId.
     */
    override suspend fun insertOrUpdateSection(section: Section) = withContext(Dispatchers.IO) {
        try {
            sectionDao.insertOrUpdateSection(section)
        } catch (e: Exception) {
            Log.e("DATA_SectionRepository", "Ошибка при вставке/обновлении секции: ${section.id}, parentId: ${section.parentId}", e)
            // A foreign-key failure is recognised only by matching this text in the message, so a
            // message worded any other way gets just the general log line above.
            if (e.message?.contains("FOREIGN KEY constraint failed") == true) {
                Log.e("DATA_SectionRepository", "Ошибка внешнего ключа: секция ссылается на несуществующего родителя (parentId=${section.parentId})")
            }
            throw e
        }
    }

    /**
     * An empty result here can mean either an empty table or a failed query; the caller cannot
     * tell which.
     */
    override suspend fun getAllSections(): List<Section> = withContext(Dispatchers.IO) {
        try {
            sectionDao.getAllSections()
        } catch (e: Exception) {
            Log.e("SectionRepository", "Ошибка при получении всех секций: ${e.message}")
            emptyList()
        }
    }

    override suspend fun getAllUpperSections(): List<Section> = withContext(Dispatchers.IO) {
        try {
            sectionDao.getAllUpperSections()
        } catch (e: Exception) {
            Log.e("SectionRepository", "Ошибка при получении верхнеуровневых секций: ${e.message}")
            emptyList()
        }
    }

    override suspend fun getSection(sectionId: String): Section? = withContext(Dispatchers.IO) {
        try {
            sectionDao.getSection(sectionId)
        } catch (e: Exception) {
            Log.e("SectionRepository", "Ошибка при получении секции по ID ($sectionId): ${e.message}")
            // Null covers both a missing id and a failed query.
            null
        }
    }

    /**
     * On failure the result is an empty list, so a section whose query failed looks the same as
     * one with no children.
     */
    override suspend fun getSubsections(parentSectionId: String?): List<Section> = withContext(Dispatchers.IO) {
        try {
            // A null parent means the top of the catalog.
            if (parentSectionId == null) sectionDao.getAllUpperSections() else sectionDao.getSubsections(parentSectionId)
        } catch (e: Exception) {
            Log.e("DATA_SectionRepository", "Ошибка при получении подсекций для родителя ($parentSectionId): ${e.message}")
            emptyList()
        }
    }

    /**
     * There is no try/catch here, so any DAO exception reaches the caller, unlike the other reads.
     */
    override suspend fun sectionExists(sectionId: String): Boolean = withContext(Dispatchers.IO) {
        sectionDao.sectionExists(sectionId)
    }
}
