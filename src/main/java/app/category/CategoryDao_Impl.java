/*
 * Runs the category DAO's SQL against a RoomDatabase. Reads map each cursor row to a
 * category.Category, finding columns by name. replaceAll runs a delete followed by a batch insert
 * inside one transaction. The insert adapter and the delete statement are built once in the
 * constructor and reused, while each query statement comes from Room's pool and is released in a
 * finally block together with its cursor.
 */
package app.category;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import category.Category;

/**
 * Room implementation of {@link CategoryDao}, written by hand as Room would generate it. Queries
 * run on the caller's thread (Room refuses the main thread).
 */
public final class CategoryDao_Impl implements CategoryDao {
    /**
     * The database every statement runs on; its begin, mark-successful and end transaction calls
     * give replaceAll its all-or-nothing effect.
     */
    private final RoomDatabase database;

    /**
     * Binds one Category into the prepared insert; the same compiled statement is reused for every
     * row of a batch.
     */
    private final EntityInsertionAdapter<Category> insertionAdapterOfCategory;

    /**
     * A compiled DELETE shared across calls. acquire hands back the cached statement when it is
     * free, else a new one, so concurrent callers do not share a binding.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public CategoryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(database) {
            @Override
            public String createQuery() {
                // A row that breaks a uniqueness constraint replaces the stored one instead of
                // aborting the whole batch.
                return "INSERT OR REPLACE INTO `categories` (`id`,`name`,`url`,`doi`,`level`,`sort_index`,`parent_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                // The ? placeholders are 1-based and follow the column list: 1 id, 2 name, 3 url,
                // 4 doi, 5 level, 6 sort_index, 7 parent_id. The id is bound with bindString
                // directly, so it must not be null.
                stmt.bindString(1, value.getId());
                // Text columns that may be null go through bindNullable, so a missing name is
                // stored as SQL NULL.
                bindNullable(stmt, 2, value.getName());
                bindNullable(stmt, 3, value.getUrl());
                bindNullable(stmt, 4, value.getDoi());
                // level and sort_index are widened from int and bound as 64-bit integers.
                stmt.bindLong(5, value.getLevel());
                stmt.bindLong(6, value.getSortIndex());
                // A null parent_id is how a top-level category is stored; CategoryStorageRoom
                // treats such rows as roots.
                bindNullable(stmt, 7, value.getParentId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM categories";
            }
        };
    }

    /**
     * bindString does not take null, so a null value is bound with bindNull instead.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public List<Category> getAll() {
        // Takes a pooled query object with zero bind arguments; it is released in the finally
        // block below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM categories", 0);
        // Throws when a suspending Room transaction is open on this thread, where a blocking DAO
        // call is not allowed.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are looked up once, before the loop. A missing column throws
            // IllegalArgumentException instead of reading the wrong data.
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int doi = CursorUtil.getColumnIndexOrThrow(cursor, "doi");
            final int level = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_index");
            final int parentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            // Presized to the row count. An empty table gives an empty list, never null.
            final List<Category> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow Category's constructor order: id, name, url, doi, level,
                // sortIndex, parentId. isNull turns SQL NULL into Java null for the text columns,
                // while level and sort_index are read without a null check.
                result.add(new Category(cursor.getString(id),
                        cursor.isNull(name) ? null : cursor.getString(name),
                        cursor.isNull(url) ? null : cursor.getString(url),
                        cursor.isNull(doi) ? null : cursor.getString(doi),
                        cursor.getInt(level),
                        cursor.getInt(sortIndex),
                        cursor.isNull(parentId) ? null : cursor.getString(parentId)));
            }
            // The list is returned after the finally block has closed the cursor and released the
            // statement.
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int count() {
        // COUNT(*) always yields exactly one row, so the moveToFirst check only guards a cursor
        // that comes back empty and then returns 0.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM categories", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void replaceAll(List<Category> categories) {
        database.assertNotSuspendingTransaction();
        // The delete and the insert share this transaction. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, leaving the old tree
        // in place.
        database.beginTransaction();
        try {
            // The statement is acquired and released around its single use, so the next caller can
            // take it.
            final SupportSQLiteStatement delete = deleteAllStatement.acquire();
            try {
                delete.executeUpdateDelete();
            } finally {
                deleteAllStatement.release(delete);
            }
            // Inserts the rows one after another through the one prepared statement; an empty list
            // leaves the table empty.
            insertionAdapterOfCategory.insert(categories);
            // Must be the last step inside try, since an exception thrown after it would still let
            // the transaction commit.
            database.setTransactionSuccessful();
        } finally {
            // Commits when marked successful and rolls back otherwise. It runs on every path, so
            // the transaction is never left open.
            database.endTransaction();
        }
    }
}
