/*
 * Declares suspend calls to save a single Property and to read all properties.
 */
package com.example.tmstore.domain.repository

import com.example.tmstore.domain.entities.Property

interface PropertiesRepository{
    suspend fun insertProperties(data: Property)
    suspend fun allProperties(): List<Property>
}
