package com.ellelia.common.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.function.Consumer;

/**
 * What Room generates for a database of one table at version 1, for the *_Impl classes written by
 * hand: the open helper that creates and drops the table, and the clearing of the table.
 */
public final class OneTableRoomSchema {
    public final String table;
    private final String createSql;
    private final String identityHash;

    public OneTableRoomSchema(String table, String createSql, String identityHash) {
        this.table = table;
        this.createSql = createSql;
        this.identityHash = identityHash;
    }

    /** The open helper; onOpen gets the opened database (the _Impl keeps it and starts its tracker). */
    public SupportSQLiteOpenHelper openHelper(DatabaseConfiguration config, Consumer<SupportSQLiteDatabase> onOpen) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(createSql);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                onOpen.accept(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, identityHash))
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    public void clearAllTables(RoomDatabase database) {
        database.assertNotMainThread();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        try {
            database.beginTransaction();
            db.execSQL("DELETE FROM `" + table + "`");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
