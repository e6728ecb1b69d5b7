/*
 * Declares suspend operations to store, update and read Section records. Reads work by id, as the
 * whole list, as top-level entries, or as the children of a parent id.
 */
package com.example.tmstore.domain.repository

import com.example.tmstore.domain.entities.Section

interface SectionRepository  {
    suspend fun insertSection(section: Section)
    suspend fun insertOrUpdateSection(section: Section)
    suspend fun updateSection(section: Section)
    suspend fun updateSections(sections: List<Section>)
    /**
     * The result is nullable, so callers must handle a missing section.
     */
    suspend fun getSection(sectionId: String): Section?
    suspend fun getAllSections(): List<Section>
    suspend fun getAllUpperSections(): List<Section>
    suspend fun insertSections(sections: List<Section>)
    suspend fun getSubsections(parentSectionId: String?): List<Section>
    suspend fun sectionExists(sectionId: String): Boolean

}
