/*
 * Declares news storage: a suspend bulk insert and count, and a Flow that emits the full news
 * list.
 */
package com.example.tmstore.domain.repository

import com.example.tmstore.domain.entities.NewsEntity
import kotlinx.coroutines.flow.Flow

interface NewsRepository {

    suspend fun insertNews(dataNews: List<NewsEntity>)

    fun getAllNews(): Flow<List<NewsEntity>>

    suspend fun getNewsCount(): Int
}
