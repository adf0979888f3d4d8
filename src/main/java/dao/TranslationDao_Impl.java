/*
 * Writes and reads translation rows through RxJava. Inserts run as one transaction over a reused
 * insertion adapter. Lookups run a query bound once and map the first row back to a
 * LocalTranslation. Dates pass through DateConverter as millisecond timestamps in created_at.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellelia.common.local.translation.model.LocalTranslation;

import converters.DateConverter;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Room implementation of {@link TranslationDao}, written by hand as Room would generate it.
 */
public final class TranslationDao_Impl implements TranslationDao {
    private final RoomDatabase database;

    /** INSERT OR REPLACE: a row with the same key and language tag replaces the stored one. */
    private final EntityInsertionAdapter<LocalTranslation> insertionAdapter;

    /**
     * A single converter serves both binding and reading, so created_at is written and read in the
     * same millisecond form.
     */
    private final DateConverter dateConverter = new DateConverter();

    public TranslationDao_Impl(RoomDatabase database) {
        this.database = database;
        // The adapter reuses one compiled statement, binding and executing it once per row.
        this.insertionAdapter = new EntityInsertionAdapter<LocalTranslation>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `translations` (`key`,`value`,`language_tag`,`created_at`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalTranslation value) {
                // Indexes 1 to 4 follow the column list in createQuery; changing one order without
                // the other puts values in the wrong columns.
                stmt.bindString(1, value.getKey());
                stmt.bindString(2, value.getValue());
                stmt.bindString(3, value.getLanguageTag());
                stmt.bindLong(4, dateConverter.toTimestamp(value.getCreatedAt()));
            }
        };
    }

    @Override
    public Completable insertAll(final List<LocalTranslation> translations) {
        // One transaction: all rows or none.
        return Completable.fromCallable(() -> {
            // Runs only on subscription, once per subscriber. If insert throws,
            // setTransactionSuccessful is skipped, endTransaction rolls every row back and the
            // error reaches the subscriber.
            database.beginTransaction();
            try {
                // Rows go in list order, so of two rows with the same key and language tag the
                // later one is kept; an empty list commits nothing.
                insertionAdapter.insert(translations);
                database.setTransactionSuccessful();
                return null;
            } finally {
                database.endTransaction();
            }
        });
    }

    @Override
    public Single<LocalTranslation> findByKey(final String key, final String languageTag) {
        // The statement is acquired and bound once, when findByKey is called, and every
        // subscription reuses it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM translations WHERE `key` = ? AND language_tag = ?", 2);
        statement.bindString(1, key);
        statement.bindString(2, languageTag);
        // The query runs on each subscription; no row gives null, which RxRoom turns into an error.
        return RxRoom.createSingle(() -> {
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // Only the first row is read. Columns are looked up by name, so the table's column
                // order does not matter, and a missing column throws.
                return new LocalTranslation(
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "key")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "value")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "language_tag")),
                        dateConverter.toDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created_at"))));
            } finally {
                // Closes the cursor even when reading a column throws.
                cursor.close();
            }
        });
    }
}
