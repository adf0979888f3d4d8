package com.ellelia.common.local.navigation.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellelia.common.local.OneTableRoomSchema;

import navigation.local.NavigationCategoryDao;
import navigation.local.NavigationCategoryDaoImpl;

/**
 * Room implementation of {@link NavigationDatabase}, written by hand as Room would generate it:
 * one table, categories, at version 1.
 */
public final class NavigationDatabase_Impl extends NavigationDatabase {
    private static final OneTableRoomSchema SCHEMA = new OneTableRoomSchema("categories",
            "CREATE TABLE IF NOT EXISTS `categories` (`order_id` TEXT NOT NULL, `title` TEXT NOT NULL, "
            + "`language` TEXT NOT NULL, `logged_in` INTEGER NOT NULL, `entries` TEXT NOT NULL, "
            + "`created_at` INTEGER NOT NULL, PRIMARY KEY(`order_id`, `logged_in`, `language`))",
            "categories-1-order_id-title-language-logged_in-entries-created_at");

    private volatile NavigationCategoryDao categoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return SCHEMA.openHelper(config, db -> {
            mDatabase = db;
            internalInitInvalidationTracker(db);
        });
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, SCHEMA.table);
    }

    @Override
    public void clearAllTables() {
        SCHEMA.clearAllTables(this);
    }

    @Override
    public NavigationCategoryDao categoryDao() {
        if (categoryDao == null) {
            synchronized (this) {
                if (categoryDao == null) {
                    categoryDao = new NavigationCategoryDaoImpl(this);
                }
            }
        }
        return categoryDao;
    }
}
