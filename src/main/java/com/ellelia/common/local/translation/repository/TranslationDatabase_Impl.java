package com.ellelia.common.local.translation.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellelia.common.local.OneTableRoomSchema;

import dao.TranslationDao;
import dao.TranslationDao_Impl;

/**
 * Room implementation of {@link TranslationDatabase}, written by hand as Room would generate it:
 * one table, translations, at version 1.
 */
public final class TranslationDatabase_Impl extends TranslationDatabase {
    private static final OneTableRoomSchema SCHEMA = new OneTableRoomSchema("translations",
            "CREATE TABLE IF NOT EXISTS `translations` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, "
            + "`language_tag` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`key`, `language_tag`))",
            "translations-1-key-value-language_tag-created_at");

    private volatile TranslationDao translationDao;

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
    public TranslationDao translationDao() {
        if (translationDao == null) {
            synchronized (this) {
                if (translationDao == null) {
                    translationDao = new TranslationDao_Impl(this);
                }
            }
        }
        return translationDao;
    }
}
