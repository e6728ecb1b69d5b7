package com.example.tmstore.data.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.tmstore.domain.entities.NewsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the news_post table. Inserts overwrite conflicting rows, and reads return every row
 * without filtering.
 */
@Dao
interface NewsDao {

    //записываем данные в БД
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(dataNews: List<NewsEntity>)

    //проверка на наличие данных в БД
    @Query("SELECT COUNT(*) FROM news_post")
    suspend fun getNewsCount(): Int

    //чтение данных из бд
    @Query("SELECT * FROM news_post")
    fun getAllNews(): Flow<List<NewsEntity>>
}
