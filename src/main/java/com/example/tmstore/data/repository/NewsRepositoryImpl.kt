/*
 * Passes news calls straight through to NewsDao, so the domain layer sees the DAO's Flow and count
 * unchanged; only inserts are moved onto the IO dispatcher.
 */
package com.example.tmstore.data.repository

import com.example.tmstore.data.storage.dao.NewsDao
import com.example.tmstore.domain.entities.NewsEntity
import com.example.tmstore.domain.repository.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class NewsRepositoryImpl(private val newsDao: NewsDao) : NewsRepository {
    override fun getAllNews(): Flow<List<NewsEntity>> {
        return newsDao.getAllNews()
    }

    /**
     * Called directly in the caller's context, unlike insertNews.
     */
    override suspend fun getNewsCount(): Int {
        return newsDao.getNewsCount()
    }

    override suspend fun insertNews(dataNews: List<NewsEntity>) {
        // The caller suspends here and resumes only after the insert has finished on an IO thread.
        withContext(Dispatchers.IO) {
            newsDao.insertNews(dataNews)
        }
    }
}
