package com.example.tmstore.data.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import com.example.tmstore.data.storage.dao.NewsDao
import com.example.tmstore.data.storage.dao.ProductsDao
import com.example.tmstore.data.storage.dao.PropertiesDao
import com.example.tmstore.data.storage.dao.SectionDao
import com.example.tmstore.data.storage.dao.SliderDao
import com.example.tmstore.domain.entities.NewsEntity
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.domain.entities.Property
import com.example.tmstore.domain.entities.Section
import com.example.tmstore.domain.entities.Sliders

/**
 * Every entity a DAO reads or writes must be listed here. Changing any entity's columns requires
 * raising version and supplying a migration, or Room fails on open.
 */
@Database(entities = [Product::class, Section::class, Property::class, Sliders::class, NewsEntity::class], version = 1)


abstract class DataBase : RoomDatabase() {

    abstract fun productsDao(): ProductsDao

    abstract fun sectionDao(): SectionDao

    abstract fun propertiesDao(): PropertiesDao

    abstract fun slidersDao(): SliderDao

    abstract fun newsDao():NewsDao

}
