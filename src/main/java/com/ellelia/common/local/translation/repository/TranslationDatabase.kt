/*
 * Room database over the translations table that stores Date columns through DateConverter. build
 * opens the file-backed instance, and translationDao exposes the queries.
 */
package com.ellelia.common.local.translation.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ellelia.common.local.translation.model.LocalTranslation
import converters.DateConverter
import dao.TranslationDao

@Database(entities = [LocalTranslation::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class TranslationDatabase: RoomDatabase() {
    companion object {
        /**
         * Each call builds a new database instance over the same file.
         */
        fun build(context: Context): TranslationDatabase {
            // No migrations are added, so any version mismatch drops and recreates the tables,
            // discarding stored translations.
            return Room.databaseBuilder(
                context,
                TranslationDatabase::class.java,
                "mms_translations.db"
            ).fallbackToDestructiveMigration()
                .build()
        }
    }

    abstract fun translationDao(): TranslationDao
}
