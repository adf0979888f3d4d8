/*
 * Defines the Room database that stores Category rows. It exposes their DAO and a builder that
 * opens the fixed database file, with dates in entity fields converted by DateConverter.
 */
package com.ellelia.categories.database.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import category.Category
import app.category.CategoryDao
import converters.DateConverter

@Database(
    version = 1,
    exportSchema = false,
    entities = [
        Category::class
    ]
)
@TypeConverters(DateConverter::class)
abstract class CategoriesDatabase : RoomDatabase() {

    abstract val categoryDao: CategoryDao

    companion object {

        /**
         * Each call builds a new instance. A schema version change with no migration drops and
         * recreates the tables, losing any stored categories.
         */
        fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                CategoriesDatabase::class.java,
                "mms_product_categories.db"
            ).fallbackToDestructiveMigration().build()
    }

}
