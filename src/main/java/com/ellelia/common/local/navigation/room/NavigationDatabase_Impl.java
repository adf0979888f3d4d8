package com.ellelia.common.local.navigation.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import navigation.local.NavigationCategoryDao;
import navigation.local.NavigationCategoryDaoImpl;

/**
 * Room implementation of {@link NavigationDatabase}, written by hand as Room would generate it:
 * one table, categories, at version 1.
 */
public final class NavigationDatabase_Impl extends NavigationDatabase {
    private static final String IDENTITY_HASH = "categories-1-order_id-title-language-logged_in-entries-created_at";

    private volatile NavigationCategoryDao categoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`order_id` TEXT NOT NULL, `title` TEXT NOT NULL, "
                        + "`language` TEXT NOT NULL, `logged_in` INTEGER NOT NULL, `entries` TEXT NOT NULL, "
                        + "`created_at` INTEGER NOT NULL, PRIMARY KEY(`order_id`, `logged_in`, `language`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `categories`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, IDENTITY_HASH))
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "categories");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `categories`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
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
