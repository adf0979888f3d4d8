/*
 * Declares the Room database for SuggestionEntity rows and exposes their DAO, using DateConverter
 * to store dates.
 */
package com.ellelia.suggestions.database.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.suggestions.SuggestionDao
import app.suggestions.SuggestionEntity
import converters.DateConverter

@Database(
    entities = [SuggestionEntity::class],
    exportSchema = false,
    version = 1)
@TypeConverters(DateConverter::class)
abstract class RecentSearchSuggestionDatabase : RoomDatabase() {

    abstract fun suggestionDao(): SuggestionDao

    companion object {

        /**
         * Each call builds a new database object, because nothing is cached here.
         */
        fun getInstance(context: Context): RecentSearchSuggestionDatabase {
            // If the version changes and no migration exists, the tables are dropped and
            // recreated, so stored suggestions are lost.
            return Room.databaseBuilder(
                context,
                RecentSearchSuggestionDatabase::class.java,
                "mms_suggestions.db"
            ).fallbackToDestructiveMigration().build()
        }
    }
}
