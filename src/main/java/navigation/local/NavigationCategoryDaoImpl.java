/*
 * Room implementation that stores navigation categories in the categories table and reads them
 * back by language. insertAll writes a whole list inside one transaction, and findByLanguage maps
 * each matching row to a LocalNavigationCategory. Both wait to touch the database until the
 * returned Completable or Single is subscribed. The entry list is stored as one string through
 * LocalNavigationEntryTypeConverter and the creation date as a long through DateConverter. The
 * same converter instances serve writing and reading, so both directions agree.
 */
package navigation.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellelia.common.local.navigation.model.LocalNavigationCategory;
import com.ellelia.common.local.navigation.model.LocalNavigationEntry;
import com.ellelia.common.local.navigation.model.LocalNavigationEntryTypeConverter;

import converters.DateConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
/**
 * Room implementation of {@link NavigationCategoryDao} for the locally stored navigation categories.
 */
public final class NavigationCategoryDaoImpl implements NavigationCategoryDao {
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every insertAll call; it binds each category to
     * the six placeholders of its query.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLocalNavigationCategory;

    private final LocalNavigationEntryTypeConverter entryConverter = new LocalNavigationEntryTypeConverter();

    private final DateConverter dateConverter = new DateConverter();

    private final SharedSQLiteStatement clearStatement;

    public NavigationCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfLocalNavigationCategory = new EntityInsertionAdapter<LocalNavigationCategory>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with an existing one on a key or
                // unique constraint replace it rather than fail the batch.
                return "INSERT OR REPLACE INTO `categories` (`order_id`,`title`,`language`,`logged_in`,`entries`,`created_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalNavigationCategory value) {
                // Nullable strings are bound as SQL NULL explicitly instead of being passed to
                // bindString.
                if (value.getOrderId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOrderId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLanguage());
                }
                // Booleans are stored as 1 or 0, and reading treats any nonzero value as true.
                final int _tmp_1 = value.getLoggedIn() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // The converter turns the entry list into a single string, and a null result
                // stores NULL in the column.
                final String _tmp_2 = NavigationCategoryDaoImpl.this.entryConverter.fromEntryList(value.getEntries());
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                // toTimestamp yields a primitive long here, so created_at never receives NULL from
                // this binding.
                final long _tmp_3 = NavigationCategoryDaoImpl.this.dateConverter.toTimestamp(value.getCreatedAt());
                stmt.bindLong(6, _tmp_3);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM categories";
            }
        };
    }

    @Override
    public Completable insertAll(final List categories) {
        // fromCallable defers the write, so nothing is inserted until subscription, and each new
        // subscription inserts the list again.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction makes the batch all-or-nothing. If the second of three rows
                // fails, setTransactionSuccessful is skipped and endTransaction rolls back the
                // first.
                database.beginTransaction();
                try {
                    __insertionAdapterOfLocalNavigationCategory.insert(categories);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single findByLanguage(final String language) {
        // The query is bound when findByLanguage is called, not at subscription. A null language
        // binds NULL, and language = NULL matches no row in SQL, so it yields an empty list.
        final String _sql = "SELECT * FROM categories WHERE language = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        return RxRoom.createSingle(new Callable<List<LocalNavigationCategory>>() {
            @Override
            public List call() throws IOException {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up once per run before the loop, and a missing
                    // column throws instead of reading the wrong field.
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
                    final int _cursorIndexOfEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "entries");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    // Sized to the row count so the list does not grow while it fills.
                    final List<LocalNavigationCategory> _result = new ArrayList<LocalNavigationCategory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpOrderId;
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final boolean _tmpLoggedIn;
                        _tmpLoggedIn = _cursor.getInt(_cursorIndexOfLoggedIn) != 0;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfEntries)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEntries);
                        }
                        final List<LocalNavigationEntry> _tmpEntries;
                        // Receives null when the entries column is NULL, and the converter decides
                        // what that becomes.
                        _tmpEntries = NavigationCategoryDaoImpl.this.entryConverter.toEntryList(_tmp);
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final Date _tmpCreatedAt;
                        _tmpCreatedAt = NavigationCategoryDaoImpl.this.dateConverter.toDate(_tmp_1);
                        final LocalNavigationCategory _item;
                        _item = new LocalNavigationCategory(_tmpOrderId, _tmpTitle, _tmpLanguage, _tmpLoggedIn, _tmpEntries, _tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor even when a conversion throws partway through the rows.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this callable is garbage-collected,
                // so every subscription to the same Single reuses the one bound statement.
                _statement.release();
            }
        });
    }

    public static List emptyCategories() {
        // Collections.emptyList is immutable, so adding to the returned list throws
        // UnsupportedOperationException.
        return Collections.<LocalNavigationCategory>emptyList();
    }

}
