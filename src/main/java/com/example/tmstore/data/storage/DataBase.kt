/*
 * Declares the Room database with five entity tables and builds one shared instance lazily. Each
 * top-level repository value wraps one DAO from that single instance. The first read of any
 * repository builds the database, and building reads applicationContext, so initContext must run
 * first.
 */
package com.example.tmstore.data.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.tmstore.data.repository.NewsRepositoryImpl
import com.example.tmstore.data.repository.ProductsRepositoryRealization
import com.example.tmstore.data.repository.PropertiesRepositoryImpl
import com.example.tmstore.data.repository.SectionRepositoryImpl
import com.example.tmstore.data.repository.SlidersRepositoryImpl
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

@Database(entities = [Product::class, Section::class, Property::class, Sliders::class, NewsEntity::class], version = 1)


abstract class DataBase : RoomDatabase() {

    abstract fun productsDao(): ProductsDao

    abstract fun sectionDao(): SectionDao

    abstract fun propertiesDao(): PropertiesDao

    abstract fun slidersDao(): SliderDao

    abstract fun newsDao():NewsDao

}

/**
 * The lazy is synchronized by default, so concurrent first reads build one database. If the
 * context is still unset, the lateinit read throws and a later read tries the build again.
 */
private val db by lazy {
    Room.databaseBuilder(applicationContext, DataBase::class.java, "products.db").build()
}

val productsRepositoryRealization by lazy {ProductsRepositoryRealization(db.productsDao())}

val sectionRepositoryRealization by lazy {SectionRepositoryImpl(db.sectionDao()) }

val propertiesRepositoryImpl by lazy { PropertiesRepositoryImpl(db.propertiesDao()) }

val slidersRepositoryRealization by lazy {SlidersRepositoryImpl(db.slidersDao())}

val newsRepositoryImpl by lazy { NewsRepositoryImpl(db.newsDao()) }

// Must be set through initContext before the database is first accessed
private lateinit var applicationContext: Context
    /**
     * Once db has been built, calling this again does not change the context that db already used.
     */
    fun initContext(context: Context)
    {
        applicationContext = context
    }
