/*
 * Opens the recent-search database through a shared one-table schema helper. It hands out a single
 * suggestion DAO per database instance, built on first use.
 */
package com.ellelia.suggestions.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellelia.common.local.OneTableRoomSchema;

import app.suggestions.SuggestionDao;
import app.suggestions.SuggestionDaoImpl;

/**
 * Room implementation of {@link RecentSearchSuggestionDatabase}, written by hand as Room would
 * generate it: one table, suggestions, at version 1.
 */
public final class RecentSearchSuggestionDatabase_Impl extends RecentSearchSuggestionDatabase {
    /**
     * The name column is the primary key, so a suggestion text has at most one row, with
     * created_at as an integer.
     */
    private static final OneTableRoomSchema SCHEMA = new OneTableRoomSchema("suggestions",
            "CREATE TABLE IF NOT EXISTS `suggestions` (`name` TEXT NOT NULL, "
            + "`created_at` INTEGER NOT NULL, PRIMARY KEY(`name`))",
            "suggestions-1-name-created_at");

    private volatile SuggestionDao suggestionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Stores the opened database for RoomDatabase to use, then starts tracking changes on that
        // same database.
        return SCHEMA.openHelper(config, db -> {
            mDatabase = db;
            internalInitInvalidationTracker(db);
        });
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the suggestions table is observed, so change notifications concern that table
        // alone.
        return new InvalidationTracker(this, SCHEMA.table);
    }

    @Override
    public void clearAllTables() {
        SCHEMA.clearAllTables(this);
    }

    @Override
    public SuggestionDao suggestionDao() {
        // Double-checked locking: the volatile field lets the unlocked check see a finished
        // instance, and the lock ensures only one thread creates it.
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
