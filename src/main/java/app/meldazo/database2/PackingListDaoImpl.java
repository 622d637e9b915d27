/*
 * Implements PackingListDao over Room for packing_lists_table. Inserts and updates run through
 * statement adapters inside a transaction. One-off reads map cursor rows into PackingList objects,
 * and observed reads wrap a query in LiveData that reruns whenever the table is invalidated.
 * Calendar fields travel through the shared dateConverter as epoch millis in both directions. The
 * model's description is stored in the image column and its colour in list_notes, both when
 * binding and when reading.
 */
package app.meldazo.database2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.meldazo.dialog.CalendarMillisConverter;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PackingListDaoImpl implements PackingListDao {
  // Every statement and cursor here runs against this database, and PackingListsQueryA and
  // PackingListsQueryB read this field directly.
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<PackingList> __insertionAdapterOfPackingList;

  // A single converter instance is shared by both adapters, every reader here and the
  // PackingListsQuery callables. toMillis yields a Long that may be null, and toCalendar accepts a
  // Long that may be null.
  public final CalendarMillisConverter dateConverter = new CalendarMillisConverter();

  public final androidx.room.EntityDeletionOrUpdateAdapter<PackingList> __updateAdapterOfPackingList;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDelete;

  public PackingListDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackingList = new androidx.room.EntityInsertionAdapter<PackingList>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a listId of 0 into NULL so the key is generated, while any other id
        // is kept and OR REPLACE overwrites the row that has it. For example, listId 0 adds a new
        // list, and listId 7 replaces list 7.
        return "INSERT OR REPLACE INTO `packing_lists_table` (`listId`,`list_name`,`trip_start`,`trip_end`,`image`,`list_notes`,`archived`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PackingList value) {
        // Bind positions 1 to 7 follow the column list in createQuery. Reordering one side without
        // the other stores fields in the wrong columns.
        stmt.bindLong(1, value.listId);
        if (value.listName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.listName);
        }
        final Long _tmp;
        // A null Calendar converts to a null Long and is bound as SQL NULL rather than 0.
        _tmp = dateConverter.toMillis(value.startDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = dateConverter.toMillis(value.endDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.colour == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.colour);
        }
        final int _tmp_2;
        // archived is stored as 1 for true and 0 for false, the form the readers below turn back
        // into a boolean with a nonzero check.
        _tmp_2 = value.archived ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfPackingList = new androidx.room.EntityDeletionOrUpdateAdapter<PackingList>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement. The key is both set and
        // matched from the same listId, so it is rewritten to itself.
        return "UPDATE OR ABORT `packing_lists_table` SET `listId` = ?,`list_name` = ?,`trip_start` = ?,`trip_end` = ?,`image` = ?,`list_notes` = ?,`archived` = ? WHERE `listId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PackingList value) {
        stmt.bindLong(1, value.listId);
        if (value.listName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.listName);
        }
        final Long _tmp;
        _tmp = dateConverter.toMillis(value.startDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = dateConverter.toMillis(value.endDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.colour == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.colour);
        }
        final int _tmp_2;
        _tmp_2 = value.archived ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // Position 8 is the WHERE key. An object whose listId matches no row updates nothing and
        // raises no error.
        stmt.bindLong(8, value.listId);
      }
    };
    this.__preparedStmtOfDelete = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM packing_lists_table WHERE listId = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public long insert(final PackingList listToSave) {
    // Calls from the main thread are rejected. If insertAndReturnId throws before
    // setTransactionSuccessful, endTransaction in finally rolls the insert back.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the row id of the new or replacing row, which for a listId of 0 is the generated
      // key.
      final long _result = __insertionAdapterOfPackingList.insertAndReturnId(listToSave);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PackingList packingList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Binds the object and runs the UPDATE inside the transaction; the count of changed rows is
      // not used.
      __updateAdapterOfPackingList.handle(packingList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PackingList getPackingList(final int listId) {
    final String _sql = "SELECT * FROM packing_lists_table WHERE listId = ?";
    // Takes a pooled statement sized for one argument. It is released in finally, after the cursor
    // is closed.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_name");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_start");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_end");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "list_notes");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final PackingList _result;
      // Only the first row is read. When no row has this listId, the method returns null instead
      // of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final String _tmpListName;
        _tmpListName = _cursor.getString(_cursorIndexOfListName);
        final Long _tmp;
        // The isNull guard passes null to toCalendar for an absent date rather than 0 millis.
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final Calendar _tmpStartDate;
        _tmpStartDate = dateConverter.toCalendar(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final Calendar _tmpEndDate;
        _tmpEndDate = dateConverter.toCalendar(_tmp_1);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpColour;
        _tmpColour = _cursor.getString(_cursorIndexOfColour);
        final boolean _tmpArchived;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        // Any nonzero archived value reads as true.
        _tmpArchived = _tmp_2 != 0;
        _result = new PackingList(_tmpListId,_tmpListName,_tmpStartDate,_tmpEndDate,_tmpDescription,_tmpColour,_tmpArchived);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released immediately because this statement serves one read, unlike the observed queries,
      // which keep theirs until their callable is finalized.
      _statement.release();
    }
  }

  @Override
  public LiveData<Boolean> observeArchived(final int listId) {
    final String _sql = "SELECT archived FROM packing_lists_table WHERE listId = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    // The LiveData reruns the callable whenever packing_lists_table is invalidated. The false
    // argument means the callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"packing_lists_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // There are three outcomes: no row or a NULL value gives null, 0 gives false, and any
          // other integer gives true.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Every rerun reuses the bound statement, so it is released only when the callable is
        // collected.
        _statement.release();
      }
    });
  }

  /** The list's name, followed as the list changes. */
  @Override
  public LiveData<String> getListName(final int listId) {
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT list_name FROM packing_lists_table WHERE listId = ?", 1);
    _statement.bindLong(1, listId);
    // The callable receives this DAO and the bound statement, and the LiveData reruns it on each
    // change to packing_lists_table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"packing_lists_table"}, false, new BagNameQuery(this, _statement));
  }

  /** The list's trip start, followed as the list changes; null when it has none. */
  @Override
  @SuppressWarnings("unchecked")
  public LiveData<java.util.Calendar> observeTripStart(final int listId) {
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT trip_start FROM packing_lists_table WHERE listId = ?", 1);
    _statement.bindLong(1, listId);
    // The result is cast unchecked to LiveData<Calendar> through LiveData<?>. Observers receive
    // Calendar values only if the callable actually produces them; otherwise reading a value fails
    // with ClassCastException.
    return (LiveData<java.util.Calendar>) (LiveData<?>) __db.getInvalidationTracker().createLiveData(
        new String[]{"packing_lists_table"}, false, new ConvertedLongQuery(this, _statement));
  }

  /** The trips that are not archived, in start-date order (the main screen). */
  @Override
  public LiveData<java.util.List<PackingList>> getAllActive() {
    // Only rows with archived 0 are emitted, sorted by trip_start in ascending order; SQLite sorts
    // NULL before any value, so lists with no start date come first. Each invalidation runs
    // queryLists afresh.
    final String _sql = "SELECT * FROM packing_lists_table WHERE archived = 0 ORDER BY trip_start";
    return __db.getInvalidationTracker().createLiveData(new String[]{"packing_lists_table"}, false,
        () -> queryLists(_sql));
  }

  /** The lists with an image (a placeholder name or a stored file). */
  @Override
  public java.util.List<PackingList> queryListsWithImgAwait() {
    // Runs once on the caller's thread; unlike getPackingList, this method makes no main-thread
    // check.
    return queryLists("SELECT * FROM packing_lists_table WHERE image IS NOT NULL");
  }

  /** Every list, for the one-time date normalisation. */
  @Override
  public java.util.List<PackingList> prepCurrentListsAwait() {
    return queryLists("SELECT * FROM packing_lists_table");
  }

  // Row mapper shared by the list queries. It acquires a statement with zero arguments, so sql
  // must contain no ? placeholders, and it releases the statement together with the cursor in
  // finally.
  private java.util.List<PackingList> queryLists(String sql) {
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list to the number of rows.
      final java.util.List<PackingList> _result = new java.util.ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String start = "trip_start", end = "trip_end";
        // Column positions are looked up by name for each field on every row. The argument order
        // matches the constructor call in getPackingList.
        _result.add(new PackingList(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "listId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "list_name")),
            dateConverter.toCalendar(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, start)) ? null : _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, start))),
            dateConverter.toCalendar(_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, end)) ? null : _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, end))),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "list_notes")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "archived")) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
