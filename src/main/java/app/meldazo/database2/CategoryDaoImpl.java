/*
 * Reads and writes rows of categories_table through Room, turning each row's id, name and colour
 * into a Category and back again. Writes run inside a transaction on the database passed to the
 * constructor, and the insert, update and delete statements are built once there and reused on
 * every call. Blocking reads check that they are off the main thread and release their query in a
 * finally block. LiveData reads hand a Callable to the invalidation tracker, which re-runs it
 * whenever a listed table changes and keeps the bound query until the Callable is finalized.
 * Several reads join items_table with a list or template join table, so they return only
 * categories that have matching items.
 */
package app.meldazo.database2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CategoryDaoImpl implements CategoryDao {
  /**
   * Database that every method here queries and runs its transactions on; the constructor stores
   * this same reference in all three database fields.
   */
  public final androidx.room.RoomDatabase __db;

  /**
   * Same reference as __db, under another name.
   */
  public final androidx.room.RoomDatabase database;
  /** The same database under the name the template screen's queries read. */
  public final androidx.room.RoomDatabase db;

  /**
   * Builds and binds the insert statement; only insert uses it.
   */
  public final androidx.room.EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  /**
   * Builds and binds the update statement; only update uses it.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  /**
   * One delete statement shared across calls; deleteById acquires it, binds the id and hands it
   * back when done.
   */
  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  public CategoryDaoImpl(final androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.database = __db;
    this.db = __db;
    this.__insertionAdapterOfCategory = new androidx.room.EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new Category with id 0 is inserted
        // without an explicit key and the table picks one, while any other id is written as given;
        // OR ABORT makes a conflict, such as a duplicate id, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `categories_table` (`categoryId`,`category_name`,`category_colour`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Category entity) {
        // The id is always bound as a long, even when it is 0; mapping 0 to NULL is left to the
        // SQL.
        statement.bindLong(1, entity.categoryId);
        // bindString cannot take null, so a missing name or colour is bound as SQL NULL instead.
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.colour == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.colour);
        }
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfCategory = new androidx.room.EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by its id, and SET writes that same id back, so an update can change
        // the name and colour but never moves a row to a new id.
        return "UPDATE OR ABORT `categories_table` SET `categoryId` = ?,`category_name` = ?,`category_colour` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Category entity) {
        statement.bindLong(1, entity.categoryId);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.colour == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.colour);
        }
        // Parameter 4 repeats the id for the WHERE clause; a Category whose id has no row matches
        // nothing and changes nothing.
        statement.bindLong(4, entity.categoryId);
      }
    };
    this.__preparedStmtOfDeleteCategory = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories_table WHERE categoryId = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public long insert(final Category category) {
    // Fails when called on the main thread unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the new row id; if the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the transaction back.
      final long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Category category) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is dropped here, so updating a
      // missing row is silent.
      __updateAdapterOfCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int category_id) {
    __db.assertNotMainThread();
    // The statement is bound before the transaction opens; acquire may return the same cached
    // statement on each call, which is why it has to be released afterwards.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategory.acquire();
    _stmt.bindLong(1, category_id);
    __db.beginTransaction();
    try {
      // An id with no row deletes zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // hand the shared statement back for reuse
      __preparedStmtOfDeleteCategory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Category>> getAllLive() {
    // Plain ASC compares names as bytes, so "Zebra" sorts before "apple" because uppercase codes
    // come first; the join queries below use NOCASE instead.
    final String _sql = "SELECT * FROM categories_table ORDER BY category_name ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs call each time categories_table changes; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"categories_table"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        // Each run reuses the same bound query and closes only its own cursor; the query stays
        // alive for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in SELECT * does not matter, but a
          // missing column makes this throw.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpColour;
            _tmpColour = _cursor.getString(_cursorIndexOfColour);
            _item = new Category(_tmpCategoryId,_tmpName,_tmpColour);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the query only once the Callable itself is collected, because every refresh of the
        // LiveData needs it still bound.
        _statement.release();
      }
    });
  }

  @Override
  public Category getById(final int categoryId) {
    // categoryId is expected to be unique, so only the first row is read; an unknown id returns
    // null.
    final String _sql = "SELECT * FROM categories_table WHERE categoryId = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
      final Category _result;
      if(_cursor.moveToFirst()) {
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColour;
        _tmpColour = _cursor.getString(_cursorIndexOfColour);
        _result = new Category(_tmpCategoryId,_tmpName,_tmpColour);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<String> getCategoryLive(final int categoryId) {
    final String _sql = "SELECT category_name FROM categories_table WHERE categoryId = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // Emits the name again after each change to the table, and emits null if the row is missing or
    // later deleted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"categories_table"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // The query selects one column, so index 0 is the name; a stored NULL name also comes
            // back as null and cannot be told apart from a missing row.
            _result = _cursor.getString(0);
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
        _statement.release();
      }
    });
  }

  @Override
  public String getCategoryName(final int categoryId) {
    final String _sql = "SELECT category_name FROM categories_table WHERE categoryId = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Returns null both when no row matches and when the stored name is NULL.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Category> getAll() {
    // Same ordering and mapping as getAllLive, but read once and returned straight away.
    final String _sql = "SELECT * FROM categories_table ORDER BY category_name ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColour;
        _tmpColour = _cursor.getString(_cursorIndexOfColour);
        _item = new Category(_tmpCategoryId,_tmpName,_tmpColour);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Category>> getCategoriesInUseLive() {
    // Keeps only categories joined to at least one item whose exclude_from_inventory is 0, and
    // GROUP BY collapses them to one row each: a category with three such items appears once, and
    // a category with none is left out.
    final String _sql = "\n"
            + "        SELECT categoryId, category_name, category_colour FROM categories_table\n"
            + "        INNER JOIN items_table\n"
            + "        ON categories_table.categoryId = items_table.category_id\n"
            + "        WHERE items_table.exclude_from_inventory = 0\n"
            + "        GROUP BY categoryId\n"
            + "        ORDER BY category_name COLLATE NOCASE ASC\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Watches items_table as well, so adding an item or changing its exclude_from_inventory flag
    // also refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"categories_table","items_table"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpColour;
            _tmpColour = _cursor.getString(_cursorIndexOfColour);
            _item = new Category(_tmpCategoryId,_tmpName,_tmpColour);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Category> getCategoriesForList(final int listId) {
    // Walks from category to item to list membership and keeps the categories of items on the
    // given list; with GROUP BY each category appears once, however many of its items are on the
    // list.
    final String _sql = "\n"
            + "        SELECT categoryId, category_name, category_colour FROM categories_table\n"
            + "        INNER JOIN items_table\n"
            + "        ON categories_table.categoryId = items_table.category_id\n"
            + "        INNER JOIN item_list_join_table\n"
            + "        ON items_table.itemId = item_list_join_table.item_id\n"
            + "        WHERE item_list_join_table.list_id = ?\n"
            + "        GROUP BY categoryId\n"
            + "        ORDER BY category_name COLLATE NOCASE ASC\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColour;
        _tmpColour = _cursor.getString(_cursorIndexOfColour);
        _item = new Category(_tmpCategoryId,_tmpName,_tmpColour);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PieChartItem>> getPieChartItemsLive(final int listId) {
    // TOTAL adds up item_weight over every joined row of a category and gives 0.0 rather than NULL
    // when all weights are NULL; for example, items weighing 100 and 250 on the list give 350.0,
    // and the heaviest category comes first.
    final String _sql = "\n"
            + "        SELECT categoryId as id, category_name as name, category_colour as colour, TOTAL(item_weight) as weight FROM categories_table\n"
            + "        INNER JOIN items_table\n"
            + "        ON categories_table.categoryId = items_table.category_id\n"
            + "        INNER JOIN item_list_join_table\n"
            + "        ON items_table.itemId = item_list_join_table.item_id\n"
            + "        WHERE item_list_join_table.list_id = ?\n"
            + "        GROUP BY id\n"
            + "        ORDER BY weight DESC\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    // Listens on all three joined tables, because a change to any of them can change the totals.
    return __db.getInvalidationTracker().createLiveData(new String[]{"categories_table","items_table","item_list_join_table"}, false, new Callable<List<PieChartItem>>() {
      @Override
      public List<PieChartItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final List<PieChartItem> _result = new ArrayList<PieChartItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PieChartItem _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpColour;
            _tmpColour = _cursor.getString(_cursorIndexOfColour);
            final int _tmpWeight;
            // TOTAL yields a floating value, and getInt cuts off its fraction, so a total of 12.5
            // is stored as 12.
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            _item = new PieChartItem(_tmpCategoryId,_tmpName,_tmpColour,_tmpWeight);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Category> getCategoriesForTemplate(final int templateId) {
    // Same shape as getCategoriesForList, but membership comes from item_template_join_table and
    // is filtered by template_id.
    final String _sql = "\n"
            + "        SELECT categoryId, category_name, category_colour FROM categories_table\n"
            + "        INNER JOIN items_table\n"
            + "        ON categories_table.categoryId = items_table.category_id\n"
            + "        INNER JOIN item_template_join_table\n"
            + "        ON items_table.itemId = item_template_join_table.item_id\n"
            + "        WHERE item_template_join_table.template_id = ?\n"
            + "        GROUP BY categoryId\n"
            + "        ORDER BY category_name COLLATE NOCASE ASC\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, templateId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "category_colour");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColour;
        _tmpColour = _cursor.getString(_cursorIndexOfColour);
        _item = new Category(_tmpCategoryId,_tmpName,_tmpColour);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
