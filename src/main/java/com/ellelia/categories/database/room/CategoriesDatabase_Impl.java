package com.ellelia.categories.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellelia.common.local.OneTableRoomSchema;

import app.category.CategoryDao;
import app.category.CategoryDao_Impl;

/**
 * Room implementation of {@link CategoriesDatabase}, written by hand as Room would generate it:
 * one table, categories, at version 1.
 */
public final class CategoriesDatabase_Impl extends CategoriesDatabase {
    private static final OneTableRoomSchema SCHEMA = new OneTableRoomSchema("categories",
            "CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT, `url` TEXT, "
            + "`doi` TEXT, `level` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, `parent_id` TEXT, "
            + "PRIMARY KEY(`id`))",
            "categories-1-id-name-url-doi-level-sort_index-parent_id");

    private volatile CategoryDao categoryDao;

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
    public CategoryDao getCategoryDao() {
        if (categoryDao == null) {
            synchronized (this) {
                if (categoryDao == null) {
                    categoryDao = new CategoryDao_Impl(this);
                }
            }
        }
        return categoryDao;
    }
}
