/*
 * Exposes slider rows from SliderDao as a Flow of the whole list, a suspending row count and a
 * bulk insert of a list.
 */
package com.example.tmstore.data.repository

import com.example.tmstore.data.storage.dao.SliderDao
import com.example.tmstore.domain.entities.Sliders
import com.example.tmstore.domain.repository.SliderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SlidersRepositoryImpl(private val slidersDao:SliderDao):SliderRepository {
    /**
     * Returns the DAO's Flow as it is, with no dispatcher switch here.
     */
    override fun getAllSliders(): Flow<List<Sliders>> {
       return  slidersDao.getSliders()
    }

    /**
     * Unlike the insert, the count is not wrapped in Dispatchers.IO, so it runs on whatever
     * dispatcher the caller uses.
     */
    override suspend fun getSlidersCount(): Int {
        return slidersDao.getSlidersCount()
    }

    override suspend fun insertSliders(dataSlider: List<Sliders>) {
       withContext(Dispatchers.IO){
           slidersDao.insertSliders(dataSlider)
       }
        }
    }
