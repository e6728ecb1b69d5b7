package com.example.tmstore.data.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.tmstore.domain.entities.Sliders
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the sliders table. Inserts overwrite conflicting rows, and reads return every row
 * without filtering.
 */
@Dao
interface SliderDao {

    //записываем данные в БД
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSliders(dataSlider: List<Sliders>)

    //проверка на наличие данных в БД
    @Query("SELECT COUNT(*) FROM sliders")
    suspend fun getSlidersCount(): Int

    //чтение данных из бд
    @Query("SELECT * FROM sliders")
    fun getSliders(): Flow<List<Sliders>>
}
