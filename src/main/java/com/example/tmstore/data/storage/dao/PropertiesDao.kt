/*
 * Declares Room access to the property table: REPLACE-inserting one Property at a time and reading
 * all rows back.
 */
package com.example.tmstore.data.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.tmstore.domain.entities.Property

@Dao

interface PropertiesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProperties(data:Property)
    @Query("SELECT * FROM property")
    suspend fun allProperties(): List<Property>
}
