/*
 * Runs both the property insert and the full-table read through PropertiesDao on Dispatchers.IO,
 * so callers can use them from any coroutine.
 */
package com.example.tmstore.data.repository

import com.example.tmstore.data.storage.dao.PropertiesDao
import com.example.tmstore.domain.entities.Property
import com.example.tmstore.domain.repository.PropertiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PropertiesRepositoryImpl(private val propertiesDao: PropertiesDao) : PropertiesRepository {

    override suspend fun insertProperties(data: Property) {
        withContext(Dispatchers.IO) { propertiesDao.insertProperties(data) }
    }


    /**
     * Suspends until the DAO returns every stored property, then hands the list back on the
     * caller's own context.
     */
    override suspend fun allProperties(): List<Property> {
       return withContext(Dispatchers.IO){
           propertiesDao.allProperties()
       }
    }
}
