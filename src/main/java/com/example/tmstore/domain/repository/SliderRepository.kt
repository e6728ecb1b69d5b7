/*
 * Declares slider storage: a suspend bulk insert and count, and a Flow that emits the full slider
 * list.
 */
package com.example.tmstore.domain.repository

import com.example.tmstore.domain.entities.Sliders
import kotlinx.coroutines.flow.Flow

interface SliderRepository {

    suspend fun insertSliders(dataSlider: List<Sliders>)

    fun getAllSliders(): Flow<List<Sliders>>

    suspend fun getSlidersCount(): Int
}
