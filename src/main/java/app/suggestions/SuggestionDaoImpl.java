/*
 * Room-backed implementation of SuggestionDao over the suggestions table, which has name and
 * created_at columns. insert writes one row through a prepared INSERT OR REPLACE inside its own
 * transaction, turning the creation date into a long with DateConverter. searchSuggestions binds a
 * SELECT and returns a Single. When subscribed, the Single runs the query, maps each row back into
 * a SuggestionEntity with the same converter and closes the cursor.
 */
package app.suggestions;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;
public final class SuggestionDaoImpl implements SuggestionDao {
  private final RoomDatabase database;
  private final DateConverter dateConverter = new DateConverter();
  private final EntityInsertionAdapter<SuggestionEntity> insertionAdapter;
  private final SharedSQLiteStatement deleteStatement;

  public SuggestionDaoImpl(RoomDatabase roomDatabase) {
    database = roomDatabase;
    // Binds name to placeholder 1, or NULL when the entity has no name, and the converted date to
    // placeholder 2, matching the column order in createQuery.
    insertionAdapter = new EntityInsertionAdapter<SuggestionEntity>(roomDatabase) {
      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, SuggestionEntity suggestionEntity) {
        if (suggestionEntity.getName() == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, suggestionEntity.getName());
        }
        // createdAt is stored as the number DateConverter.toTimestamp produces, and
        // searchSuggestions reads it back with fromTimestamp.
        supportSQLiteStatement.bindLong(2, dateConverter.toTimestamp(suggestionEntity.getCreatedAt()));
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts under a uniqueness constraint is replaced instead
        // of raising an error, so inserting the same key twice does not fail.
        return "INSERT OR REPLACE INTO `suggestions` (`name`,`created_at`) VALUES (?,?)";
      }
    };
    // Prepared once and reusable; when executed it removes every row of the table.
    deleteStatement = new SharedSQLiteStatement(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM suggestions";
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections.
   */
  public static List emptySuggestions() {
    return Collections.emptyList();
  }

  @Override
  public Single searchSuggestions(String prefix, int limit) {
    // Two placeholders: the prefix, which SQL joins with '%' so LIKE matches names that start with
    // it, and the row limit. For example, prefix "ca" with limit 5 yields at most five names
    // starting with "ca", newest first. SQLite's LIKE ignores ASCII case by default, so "Ca"
    // matches too, and a '%' or '_' inside the prefix acts as a wildcard.
    RoomSQLiteQuery boundQuery = RoomSQLiteQuery.acquire("SELECT * FROM suggestions WHERE name LIKE (? || '%') ORDER BY created_at DESC LIMIT ?", 2);
    // A null prefix is bound as NULL. NULL || '%' is NULL, so LIKE matches nothing and the Single
    // yields an empty list.
    if (prefix == null) {
      boundQuery.bindNull(1);
    } else {
      boundQuery.bindString(1, prefix);
    }
    // SQLite treats a negative LIMIT as no limit, and 0 returns no rows.
    boundQuery.bindLong(2, limit);
    final RoomSQLiteQuery roomSQLiteQuery = boundQuery;
    // Nothing touches the database until the Single is subscribed, and each subscription runs the
    // callable again with the same bound query.
    return RxRoom.createSingle(new Callable<List<SuggestionEntity>>() {
      @Override
      public List<SuggestionEntity> call() {
        String queryPackageName;
        // The cursor is read directly rather than copied into memory first, and no cancellation
        // signal is used.
        Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws IllegalArgumentException.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
          ArrayList arrayList = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            // The name column may hold NULL, so it is checked before getString.
            if (cursor.isNull(columnIndexOrThrow)) {
              queryPackageName = null;
            } else {
              queryPackageName = cursor.getString(columnIndexOrThrow);
            }
            arrayList.add(new SuggestionEntity(queryPackageName, dateConverter.fromTimestamp(cursor.getLong(columnIndexOrThrow2))));
          }
          return arrayList;
        } finally {
          // The cursor is closed even if reading a row throws.
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query goes back to Room's pool only when this callable is garbage-collected,
        // not after each run, so the Single can be subscribed again with the same arguments.
        roomSQLiteQuery.release();
      }
    });
  }

  @Override
  public void insert(SuggestionEntity suggestionEntity) {
    // Fails fast when called inside a suspending transaction, because this blocking call cannot
    // join one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(suggestionEntity);
      // The write is committed only if this line is reached. If insert throws, endTransaction in
      // finally rolls it back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
