package com.ellelia.common.local.translation.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.TranslationDao;
import dao.TranslationDao_Impl;

/**
 * Room implementation of {@link TranslationDatabase}, written by hand as Room would generate it:
 * one table, translations, at version 1.
 */
public final class TranslationDatabase_Impl extends TranslationDatabase {
    private static final String IDENTITY_HASH = "translations-1-key-value-language_tag-created_at";

    private volatile TranslationDao translationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `translations` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, "
                        + "`language_tag` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`key`, `language_tag`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `translations`");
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
        return new InvalidationTracker(this, "translations");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `translations`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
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
