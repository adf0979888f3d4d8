/*
 * Gives one shared Room database holding the categories table. The first caller of getDatabase
 * creates it and later callers reuse it. Entry lists and dates pass through the registered
 * converters.
 */
package com.ellelia.common.local.navigation.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ellelia.common.local.navigation.model.LocalNavigationCategory
import com.ellelia.common.local.navigation.model.LocalNavigationEntryTypeConverter
import converters.DateConverter
import navigation.local.NavigationCategoryDao

@Database(
    entities = [LocalNavigationCategory::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(LocalNavigationEntryTypeConverter::class, DateConverter::class)
abstract class NavigationDatabase : RoomDatabase() {

    abstract fun categoryDao(): NavigationCategoryDao

    companion object {

        @Volatile
        private var INSTANCE: NavigationDatabase? = null

        fun getDatabase(context: Context): NavigationDatabase {
            // The unlocked check skips the lock once the instance exists, and Volatile makes the
            // stored instance visible to other threads.
            if (INSTANCE == null) {
                synchronized(NavigationDatabase::class) {
                    // Checked again under the lock, so a second caller uses the first one's instance.
                    if (INSTANCE == null) {
                        // With destructive fallback, a schema version change that has no migration
                        // drops and recreates the tables, losing the stored categories.
                        val instance = Room.databaseBuilder(
                            context,
                            NavigationDatabase::class.java,
                            "mms_navigations.db"
                        ).fallbackToDestructiveMigration().build()
                        INSTANCE = instance
                    }
                }
            }

            return INSTANCE!!
        }
    }

}
