package com.ellelia.suggestions.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.suggestions.SuggestionDao;
import app.suggestions.SuggestionDaoImpl;

/**
 * Room implementation of {@link RecentSearchSuggestionDatabase}, written by hand as Room would
 * generate it: one table, suggestions, at version 1.
 */
public final class RecentSearchSuggestionDatabase_Impl extends RecentSearchSuggestionDatabase {
    private static final String IDENTITY_HASH = "suggestions-1-name-created_at";

    private volatile SuggestionDao suggestionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions` (`name` TEXT NOT NULL, "
                        + "`created_at` INTEGER NOT NULL, PRIMARY KEY(`name`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `suggestions`");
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
        return new InvalidationTracker(this, "suggestions");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `suggestions`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public SuggestionDao suggestionDao() {
        if (suggestionDao == null) {
            synchronized (this) {
                if (suggestionDao == null) {
                    suggestionDao = new SuggestionDaoImpl(this);
                }
            }
        }
        return suggestionDao;
    }
}
