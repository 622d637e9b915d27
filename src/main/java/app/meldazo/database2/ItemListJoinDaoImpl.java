/*
 * Reads and writes item_list_join_table through Room on SQLite. Each row of that table links an
 * item to a packing list and carries its quantity, bag, packed flag and removal state. Writes use
 * three entity adapters and one shared DELETE statement, and each write runs inside a transaction
 * on the RoomDatabase passed to the constructor. Blocking reads bind a pooled RoomSQLiteQuery,
 * walk a cursor into Java objects, then close the cursor and release the query in a finally block.
 * Observe methods wrap the same kind of query in LiveData that reruns whenever the named tables
 * change. The later methods delegate to queryInt, readJoins or earlier methods under other names.
 */
package app.meldazo.database2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends ItemDaoImpl, so the item methods of that class run on the same object and database, and
 * adds the join-table methods that ItemListDao declares.
 */
public final class ItemListJoinDaoImpl extends ItemDaoImpl implements ItemListDao {
  /**
   * The database that almost every method uses. It is the same instance as database, because both
   * are set from the one constructor argument.
   */
  public final RoomDatabase __db;

  /**
   * A second reference to the same RoomDatabase as __db. Only getInventoryItemsForList reads it;
   * every other method goes through __db.
   */
  public final RoomDatabase database;

  /**
   * Builds and binds the INSERT used by insertJoin. Room prepares the statement from createQuery
   * and reuses it across calls.
   */
  public final EntityInsertionAdapter<ItemListJoin> __insertionAdapterOfItemListJoin;

  /**
   * Deletes a join by its item_id and list_id pair. The other fields of the entity passed in play
   * no part in choosing the row.
   */
  public final EntityDeletionOrUpdateAdapter<ItemListJoin> __deletionAdapterOfItemListJoin;

  /**
   * Rewrites every column of the row found by item_id and list_id. updateJoin uses it.
   */
  public final EntityDeletionOrUpdateAdapter<ItemListJoin> __updateAdapterOfItemListJoin;

  /**
   * One DELETE statement shared by all calls of removeItemFromList. acquire hands out the prepared
   * statement, and release must return it before another caller can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfRemoveItemFromList;

  /**
   * The database goes to super first, so ItemDaoImpl is set up on the same instance before this
   * class builds its adapters. Each adapter and the shared statement is tied to that same
   * database.
   */
  public ItemListJoinDaoImpl(@NonNull final RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    this.database = __db;
    this.__insertionAdapterOfItemListJoin = new EntityInsertionAdapter<ItemListJoin>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes the statement fail with an exception when the row breaks a table
        // constraint. insertJoin then never reaches setTransactionSuccessful, so the enclosing
        // transaction rolls back as well. The seven placeholders take bind positions 1 to 7, in
        // the order of the column list.
        return "INSERT OR ABORT INTO `item_list_join_table` (`item_id`,`list_id`,`item_quantity`,`bag_id`,`is_packed`,`removed`,`reason_for_removal`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemListJoin entity) {
        // Each bind index must match the position of its column in the INSERT column list.
        // Reordering one side without the other would store values in the wrong columns without
        // any error.
        statement.bindLong(1, entity.itemId);
        statement.bindLong(2, entity.listId);
        statement.bindLong(3, entity.itemQuantity);
        statement.bindLong(4, entity.bagId);
        // SQLite has no boolean type, so both flags are stored as 1 for true and 0 for false. The
        // read paths below turn any non-zero value back into true, and the packed filters test for
        // exactly 0 or 1.
        final int _tmp = entity.isPacked ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.removed ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // A null reason is bound with bindNull and a present one with bindString, so the column
        // reads back as null through getString later.
        if (entity.reasonForRemoval == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.reasonForRemoval);
        }
      }
    };
    this.__deletionAdapterOfItemListJoin = new EntityDeletionOrUpdateAdapter<ItemListJoin>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row is identified only by the item and list pair, so every row with that pair is
        // deleted, whatever its quantity, bag or flags.
        return "DELETE FROM `item_list_join_table` WHERE `item_id` = ? AND `list_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemListJoin entity) {
        // Only the two key fields are read from the entity. Its quantity, bag and flags do not
        // affect which row goes.
        statement.bindLong(1, entity.itemId);
        statement.bindLong(2, entity.listId);
      }
    };
    this.__updateAdapterOfItemListJoin = new EntityDeletionOrUpdateAdapter<ItemListJoin>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Positions 1 to 7 set the new values and positions 8 and 9 find the row. Both pairs come
        // from the same itemId and listId fields, so an update can change quantity, bag, flags and
        // reason but never moves a join to another item or list. When no row matches, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `item_list_join_table` SET `item_id` = ?,`list_id` = ?,`item_quantity` = ?,`bag_id` = ?,`is_packed` = ?,`removed` = ?,`reason_for_removal` = ? WHERE `item_id` = ? AND `list_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemListJoin entity) {
        statement.bindLong(1, entity.itemId);
        statement.bindLong(2, entity.listId);
        statement.bindLong(3, entity.itemQuantity);
        statement.bindLong(4, entity.bagId);
        final int _tmp = entity.isPacked ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.removed ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.reasonForRemoval == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.reasonForRemoval);
        }
        // The WHERE keys, read from the same fields that were bound to positions 1 and 2.
        statement.bindLong(8, entity.itemId);
        statement.bindLong(9, entity.listId);
      }
    };
    this.__preparedStmtOfRemoveItemFromList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement puts list_id before item_id, the reverse of the delete adapter's query.
        // removeItemFromList binds listId first to match.
        final String _query = "DELETE FROM item_list_join_table WHERE list_id = ? AND item_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one join inside its own transaction. If the insert throws, for example on a constraint
   * failure under OR ABORT, the exception reaches the caller after endTransaction has rolled the
   * transaction back.
   */
  @Override
  public void insertJoin(final ItemListJoin itemListJoin) {
    // Throws when this blocking call runs inside a suspending Room transaction. Each blocking
    // method below repeats this check, either directly or through readJoins or queryInt.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemListJoin.insert(itemListJoin);
      // Marks the work for commit. endTransaction in the finally block commits only if this line
      // was reached, and otherwise rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction started above never stays open after an exception.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row that matches the entity's item and list ids. handle returns how many rows
   * changed, but that count is not passed back to the caller.
   */
  @Override
  public void updateJoin(final ItemListJoin itemListJoin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfItemListJoin.handle(itemListJoin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the join of the given list and item and returns the number of rows removed, which is 0
   * when the item was not on that list.
   */
  @Override
  public int removeItemFromList(final int listId, final int itemId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveItemFromList.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, listId);
    _argIndex = 2;
    // Binds match the placeholder order of the shared query: list first, item second.
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the number of rows the DELETE touched. With a single join per
      // list and item pair, that number is 0 or 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfRemoveItemFromList.release(_stmt);
    }
  }

  /**
   * Returns the one join for a list and item, or null when the item is not on that list.
   */
  @Override
  public ItemListJoin getJoinByListAndItem(final int listId, final int itemId) {
    // The result columns are found by name below, so the column order of the table does not matter
    // for this read.
    final String _sql = "SELECT * FROM item_list_join_table WHERE list_id = ? AND item_id = ?";
    // The 2 is the number of placeholders to bind. acquire takes a query object from a shared
    // pool, so the release in finally must always run to return it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask DBUtil for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once, before the row is read. getColumnIndexOrThrow throws
      // when a name is absent, so a renamed column fails here at once rather than reading the
      // wrong field.
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
      final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
      final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
      final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfReasonForRemoval = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_removal");
      final ItemListJoin _result;
      // moveToFirst is false on an empty result, which leads to the null return. If several rows
      // matched, only the first would be read.
      if (_cursor.moveToFirst()) {
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final int _tmpItemQuantity;
        _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
        final int _tmpBagId;
        _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
        final boolean _tmpIsPacked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPacked);
        // Any non-zero stored value reads back as true.
        _tmpIsPacked = _tmp != 0;
        final boolean _tmpRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpRemoved = _tmp_1 != 0;
        final String _tmpReasonForRemoval;
        // reason_for_removal may be NULL. getString then gives null, which is stored unchanged on
        // the entity.
        _tmpReasonForRemoval = _cursor.getString(_cursorIndexOfReasonForRemoval);
        // The constructor takes item, list, quantity, bag, packed, removed, reason. That is the
        // INSERT column order, and both must change together.
        _result = new ItemListJoin(_tmpItemId,_tmpListId,_tmpItemQuantity,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpReasonForRemoval);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Tells whether the item is joined to any list other than listId. Archived and removed joins
   * count as well.
   */
  @Override
  public boolean isItemInOtherList(final int itemId, final int listId) {
    // EXISTS always yields a single row holding 1 or 0, so the else branch below only guards an
    // empty cursor. Example: an item on lists 3 and 7, asked with listId 3, matches the row for
    // list 7 and gives true. An item only on list 3 gives false.
    final String _sql = "\n"
            + "        SELECT EXISTS(\n"
            + "            SELECT 1 FROM item_list_join_table\n"
            + "            WHERE item_id = ?\n"
            + "            AND list_id != ?\n"
            + "        )\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binds follow the placeholder order in the SQL, item_id first, which here is also the
    // parameter order.
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, listId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the EXISTS value, and any non-zero value counts as true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query is released, so the pooled object is not reused
      // while a cursor still reads from it.
      _statement.release();
    }
  }

  /**
   * True when at least one join row names the item. Archived lists and joins flagged removed count
   * alike.
   */
  @Override
  public boolean isItemInAnyList(final int itemId) {
    // No join to packing_lists_table here, so a list's archived state plays no part.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM item_list_join_table WHERE item_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * True only when a join links the item to a list whose archived column is 1. Joins whose list
   * has no row in packing_lists_table drop out of the inner join.
   */
  @Override
  public boolean isItemInArchivedList(final int itemId) {
    // The inner join on listId keeps only joins whose list row exists, and the WHERE clause then
    // narrows them to archived lists.
    final String _sql = "\n"
            + "        SELECT EXISTS(\n"
            + "            SELECT 1 FROM item_list_join_table\n"
            + "            INNER JOIN packing_lists_table ON packing_lists_table.listId = item_list_join_table.list_id\n"
            + "            WHERE packing_lists_table.archived = 1\n"
            + "            AND item_id = ?\n"
            + "        )\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like isItemInArchivedList but skips the list given by listId. Example: an item joined to
   * archived list 4 and to unarchived list 9, asked with listId 4, has no other archived list and
   * gives false.
   */
  @Override
  public boolean isItemInOtherArchivedList(final int itemId, final int listId) {
    final String _sql = "\n"
            + "        SELECT EXISTS(\n"
            + "            SELECT 1 FROM item_list_join_table\n"
            + "            INNER JOIN packing_lists_table ON packing_lists_table.listId = item_list_join_table.list_id\n"
            + "            WHERE packing_lists_table.archived = 1\n"
            + "            AND list_id != ?\n"
            + "            AND item_id = ?\n"
            + "        )\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // listId is bound first because list_id != ? comes before item_id = ? in the SQL, the reverse
    // of the parameter order. Swapping these binds would test the wrong ids with no error.
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A LiveData list of one list's unpacked items in one bag, heaviest first by weight times
   * quantity. Each emission is a new list built by the callable below.
   */
  @Override
  public LiveData<List<ItemOnList>> observeUnpackedItemsByListAndBag(final int listId,
      final int bagId) {
    // The three-table join takes item fields from items_table, quantity, bag and flags from the
    // join table, and archived from packing_lists_table. Example order: weight 200 with quantity 3
    // gives 600 and comes before weight 500 with quantity 1 at 500. A NULL weight makes the
    // product NULL, which SQLite sorts last in descending order.
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND bag_id = ?\n"
            + "            AND is_packed = 0\n"
            + "            ORDER BY (item_weight * item_quantity) DESC\n"
            + "        ";
    // The query is bound once here and rerun by every call of the callable, so its values stay
    // fixed for the life of the LiveData. New ids need a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bagId);
    // The LiveData reruns the callable when any of these three tables changes, including changes
    // to rows of other lists. false means the query does not run inside a transaction. A table
    // missing from this array would leave the data stale after writes to it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table",
        "packing_lists_table"}, false, new Callable<List<ItemOnList>>() {
      @Override
      @Nullable
      public List<ItemOnList> call() throws Exception {
        // Unlike the blocking methods, call closes only the cursor and does not release the query,
        // because the next rerun needs the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each call looks up the column indexes again, because every rerun opens a new cursor.
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
          final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
          final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
          final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          // The list is sized from the cursor's row count, so it does not grow while filling. An
          // empty result gives an empty list, never null.
          final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in the order
          // given by ORDER BY.
          while (_cursor.moveToNext()) {
            final ItemOnList _item;
            final int _tmpListId;
            _tmpListId = _cursor.getInt(_cursorIndexOfListId);
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpItemQuantity;
            _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
            final Integer _tmpItemWeight;
            // item_weight may be NULL, so it is checked with isNull and kept as a null Integer
            // instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfItemWeight)) {
              _tmpItemWeight = null;
            } else {
              _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
            }
            final String _tmpItemNote;
            _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            final boolean _tmpRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpRemoved = _tmp != 0;
            final boolean _tmpIsPacked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
            _tmpIsPacked = _tmp_1 != 0;
            final int _tmpBagId;
            _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            // The constructor takes its arguments in a different order from the SELECT list: item
            // id, name, category, quantity, weight, note, image, then list id, bag id, packed,
            // removed, archived. A new column has to follow the constructor's order, not the
            // query's.
            _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the garbage collector finalizes the callable, which can
      // only happen once the LiveData holding it is gone. Releasing after each call would break
      // the reruns.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A blocking read of one bag on one list, packed and unpacked items together. COLLATE NOCASE
   * sorts names without regard to ASCII case, so "apple" and "Apple" sit together instead of all
   * capitalised names coming first.
   */
  @Override
  public List<ItemOnList> getItemsInListAndBagSortedByName(final int listId, final int bagId) {
    // Same SELECT list and joins as the LiveData queries, so the same column-name lookups apply;
    // only the filter and the ORDER BY differ.
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND bag_id = ?\n"
            + "            ORDER BY item_name COLLATE NOCASE ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bagId);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened after the assert and closed in finally together with the release, as in
    // the other blocking reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
      final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
      final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
      final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
      final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemOnList _item;
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final int _tmpItemQuantity;
        _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
        final Integer _tmpItemWeight;
        if (_cursor.isNull(_cursorIndexOfItemWeight)) {
          _tmpItemWeight = null;
        } else {
          _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
        }
        final String _tmpItemNote;
        _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        final boolean _tmpRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpRemoved = _tmp != 0;
        final boolean _tmpIsPacked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
        _tmpIsPacked = _tmp_1 != 0;
        final int _tmpBagId;
        _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
        final boolean _tmpArchived;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_2 != 0;
        _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Items of one category on a list, across every bag, sorted by name. getItemsForCategory
   * delegates here.
   */
  @Override
  public List<ItemOnList> getItemsInListAndCategorySortedByName(final int listId,
      final int categoryId) {
    // category_id is written without a table name. SQLite resolves it to the single joined table
    // that has such a column and rejects the query as ambiguous if more than one does.
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND category_id = ?\n"
            + "            ORDER BY item_name COLLATE NOCASE ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    // Binds follow the SQL order: list, then category.
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
      final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
      final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
      final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
      final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemOnList _item;
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final int _tmpItemQuantity;
        _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
        final Integer _tmpItemWeight;
        if (_cursor.isNull(_cursorIndexOfItemWeight)) {
          _tmpItemWeight = null;
        } else {
          _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
        }
        final String _tmpItemNote;
        _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        final boolean _tmpRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpRemoved = _tmp != 0;
        final boolean _tmpIsPacked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
        _tmpIsPacked = _tmp_1 != 0;
        final int _tmpBagId;
        _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
        final boolean _tmpArchived;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_2 != 0;
        _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Items that match a list, a category and a bag together, sorted by name, as LiveData that
   * reruns on changes to any of the three tables.
   */
  @Override
  public LiveData<List<ItemOnList>> observeItemsByCategoryAndBagSortedByName(final int listId,
      final int categoryId, final int bagId) {
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note,\n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND category_id = ?\n"
            + "            AND bag_id = ?\n"
            + "            ORDER BY item_name COLLATE NOCASE ASC\n"
            + "        ";
    // Three placeholders, bound in SQL order: list, category, bag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bagId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table",
        "packing_lists_table"}, false, new Callable<List<ItemOnList>>() {
      @Override
      @Nullable
      public List<ItemOnList> call() throws Exception {
        // The first call runs when the LiveData gains an active observer, and later calls run
        // after table changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
          final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
          final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
          final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemOnList _item;
            final int _tmpListId;
            _tmpListId = _cursor.getInt(_cursorIndexOfListId);
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpItemQuantity;
            _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
            final Integer _tmpItemWeight;
            if (_cursor.isNull(_cursorIndexOfItemWeight)) {
              _tmpItemWeight = null;
            } else {
              _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
            }
            final String _tmpItemNote;
            _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            final boolean _tmpRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpRemoved = _tmp != 0;
            final boolean _tmpIsPacked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
            _tmpIsPacked = _tmp_1 != 0;
            final int _tmpBagId;
            _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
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

  /**
   * Same filter as the name-ordered observer, but ordered by weight times quantity, heaviest
   * first. Packed items are included.
   */
  @Override
  public LiveData<List<ItemOnList>> observeItemsByCategoryAndBagSortedByWeight(final int listId,
      final int categoryId, final int bagId) {
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND category_id = ?\n"
            + "            AND bag_id = ?\n"
            + "            ORDER BY (item_weight * item_quantity) DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bagId);
    // Watches the same three tables as the other observers, so a change to any item, join or list
    // reruns this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table",
        "packing_lists_table"}, false, new Callable<List<ItemOnList>>() {
      @Override
      @Nullable
      public List<ItemOnList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
          final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
          final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
          final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemOnList _item;
            final int _tmpListId;
            _tmpListId = _cursor.getInt(_cursorIndexOfListId);
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpItemQuantity;
            _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
            final Integer _tmpItemWeight;
            if (_cursor.isNull(_cursorIndexOfItemWeight)) {
              _tmpItemWeight = null;
            } else {
              _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
            }
            final String _tmpItemNote;
            _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            final boolean _tmpRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpRemoved = _tmp != 0;
            final boolean _tmpIsPacked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
            _tmpIsPacked = _tmp_1 != 0;
            final int _tmpBagId;
            _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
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

  /**
   * A weight-ordered view of one list, category and bag that leaves out packed items.
   */
  @Override
  public LiveData<List<ItemOnList>> observeUnpackedItemsByCategoryAndBagSortedByWeight(
      final int listId, final int categoryId, final int bagId) {
    // is_packed = 0 keeps joins that the adapters wrote as not packed. After updateJoin marks one
    // packed, the change to item_list_join_table reruns this query and the item drops out of the
    // next emission.
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND items_table.category_id = ?\n"
            + "            AND bag_id = ?\n"
            + "            AND is_packed = 0\n"
            + "            ORDER BY (item_weight * item_quantity) DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bagId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table",
        "packing_lists_table"}, false, new Callable<List<ItemOnList>>() {
      @Override
      @Nullable
      public List<ItemOnList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
          final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
          final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
          final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemOnList _item;
            final int _tmpListId;
            _tmpListId = _cursor.getInt(_cursorIndexOfListId);
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpItemQuantity;
            _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
            final Integer _tmpItemWeight;
            if (_cursor.isNull(_cursorIndexOfItemWeight)) {
              _tmpItemWeight = null;
            } else {
              _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
            }
            final String _tmpItemNote;
            _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            final boolean _tmpRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpRemoved = _tmp != 0;
            final boolean _tmpIsPacked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
            _tmpIsPacked = _tmp_1 != 0;
            final int _tmpBagId;
            _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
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

  /**
   * Shows packed and unpacked items together, unpacked first, because is_packed ASC puts 0 before
   * 1. Within each group the largest weight times quantity comes first. Example: unpacked 100×2
   * (200), unpacked 300×1 (300) and a packed 900×1 come out as 300, 200, then the packed 900.
   */
  @Override
  public LiveData<List<ItemOnList>> observeItemsByCategoryAndBagSortedByPackedThenWeight(
      final int listId, final int categoryId, final int bagId) {
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND category_id = ?\n"
            + "            AND bag_id = ?\n"
            + "            ORDER BY is_packed ASC, (item_weight * item_quantity) DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bagId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table",
        "packing_lists_table"}, false, new Callable<List<ItemOnList>>() {
      @Override
      @Nullable
      public List<ItemOnList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
          final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
          final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
          final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemOnList _item;
            final int _tmpListId;
            _tmpListId = _cursor.getInt(_cursorIndexOfListId);
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpItemQuantity;
            _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
            final Integer _tmpItemWeight;
            if (_cursor.isNull(_cursorIndexOfItemWeight)) {
              _tmpItemWeight = null;
            } else {
              _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
            }
            final String _tmpItemNote;
            _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            final boolean _tmpRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpRemoved = _tmp != 0;
            final boolean _tmpIsPacked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
            _tmpIsPacked = _tmp_1 != 0;
            final int _tmpBagId;
            _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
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

  /**
   * A by-name view of one list, category and bag that hides packed items.
   */
  @Override
  public LiveData<List<ItemOnList>> observeUnpackedItemsByCategoryAndBagSortedByName(
      final int listId, final int categoryId, final int bagId) {
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND category_id = ?\n"
            + "            AND bag_id = ?\n"
            + "            AND is_packed = 0\n"
            + "            ORDER BY item_name COLLATE NOCASE ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bagId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table",
        "packing_lists_table"}, false, new Callable<List<ItemOnList>>() {
      @Override
      @Nullable
      public List<ItemOnList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
          final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
          final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
          final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemOnList _item;
            final int _tmpListId;
            _tmpListId = _cursor.getInt(_cursorIndexOfListId);
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpItemQuantity;
            _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
            final Integer _tmpItemWeight;
            if (_cursor.isNull(_cursorIndexOfItemWeight)) {
              _tmpItemWeight = null;
            } else {
              _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
            }
            final String _tmpItemNote;
            _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            final boolean _tmpRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpRemoved = _tmp != 0;
            final boolean _tmpIsPacked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
            _tmpIsPacked = _tmp_1 != 0;
            final int _tmpBagId;
            _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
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

  /**
   * Unpacked items first, then packed, each group sorted by name without regard to ASCII case.
   */
  @Override
  public LiveData<List<ItemOnList>> observeItemsByCategoryAndBagSortedByPackedThenName(
      final int listId, final int categoryId, final int bagId) {
    final String _sql = "\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND category_id = ?\n"
            + "            AND bag_id = ?\n"
            + "            ORDER BY is_packed ASC, item_name COLLATE NOCASE ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bagId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table",
        "packing_lists_table"}, false, new Callable<List<ItemOnList>>() {
      @Override
      @Nullable
      public List<ItemOnList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
          final int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
          final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
          final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemOnList _item;
            final int _tmpListId;
            _tmpListId = _cursor.getInt(_cursorIndexOfListId);
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpItemQuantity;
            _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
            final Integer _tmpItemWeight;
            if (_cursor.isNull(_cursorIndexOfItemWeight)) {
              _tmpItemWeight = null;
            } else {
              _tmpItemWeight = _cursor.getInt(_cursorIndexOfItemWeight);
            }
            final String _tmpItemNote;
            _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            final boolean _tmpRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpRemoved = _tmp != 0;
            final boolean _tmpIsPacked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPacked);
            _tmpIsPacked = _tmp_1 != 0;
            final int _tmpBagId;
            _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            _item = new ItemOnList(_tmpItemId,_tmpItemName,_tmpCategoryId,_tmpItemQuantity,_tmpItemWeight,_tmpItemNote,_tmpItemImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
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

  /**
   * A LiveData of the list's total weight: the sum of weight times quantity over every join of the
   * list.
   */
  @Override
  public LiveData<Integer> observeTotalWeightOfList(final int listId) {
    // SUM skips NULL products, so an item without a weight adds nothing, and SUM gives NULL when
    // no product is left. Removed joins are not filtered out and count toward the total. Example:
    // weights 250×2 and 100×3 give 500 + 300 = 800.
    final String _sql = "\n"
            + "        SELECT SUM(item_weight * item_quantity) FROM items_table\n"
            + "        INNER JOIN item_list_join_table\n"
            + "        ON items_table.itemId = item_list_join_table.item_id\n"
            + "        WHERE list_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    // Only the two tables the query reads are watched, so changes to packing_lists_table do not
    // rerun it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // A NULL sum, from a list with no joins or only weightless items, becomes null rather
            // than 0, so observers have to handle null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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
        _statement.release();
      }
    });
  }

  /**
   * The blocking total weight of a list, with the same SQL as the observer above.
   */
  @Override
  public int getTotalWeightOfList(final int listId) {
    final String _sql = "\n"
            + "        SELECT SUM(item_weight * item_quantity) FROM items_table\n"
            + "        INNER JOIN item_list_join_table\n"
            + "        ON items_table.itemId = item_list_join_table.item_id\n"
            + "        WHERE list_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The sum is read with getInt and no isNull check, so the NULL sum of an empty list comes
        // through getInt rather than as null. The else branch only covers an empty cursor, which
        // an aggregate without GROUP BY does not produce.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Total weight of the items a list puts into one bag. getBagWeight delegates here.
   */
  @Override
  public int getTotalWeightOfListAndBag(final int listId, final int bagId) {
    // bag_id belongs to the join table, so the same item can count toward different bags on
    // different lists.
    final String _sql = "\n"
            + "        SELECT SUM(item_weight * item_quantity) FROM items_table\n"
            + "        INNER JOIN item_list_join_table\n"
            + "        ON items_table.itemId = item_list_join_table.item_id\n"
            + "        WHERE list_id = ?\n"
            + "        AND bag_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bagId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Total weight of one category on a list. category_id comes from items_table through the join.
   * getCategoryWeight delegates here.
   */
  @Override
  public int getTotalWeightOfListAndCategory(final int listId, final int categoryId) {
    final String _sql = "\n"
            + "        SELECT SUM(item_weight * item_quantity) FROM items_table\n"
            + "        INNER JOIN item_list_join_table\n"
            + "        ON items_table.itemId = item_list_join_table.item_id\n"
            + "        WHERE list_id = ?\n"
            + "        AND category_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Ids of the unarchived lists where the item is present and its join is not flagged removed.
   * Example: an item on active list 2, on archived list 5 and on active list 8 where it was
   * removed gives [2].
   */
  @Override
  public List<Integer> getListIdsForItem(final int itemId) {
    final String _sql = "\n"
            + "        SELECT list_id FROM item_list_join_table\n"
            + "        INNER JOIN packing_lists_table ON packing_lists_table.listId = item_list_join_table.list_id\n"
            + "        WHERE packing_lists_table.archived = 0\n"
            + "        AND item_id = ?\n"
            + "        AND removed = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The isNull check keeps a NULL list_id as a null element. Every other id is boxed and added
      // in cursor order, which this query leaves unspecified.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every join row of a list, including those flagged removed, in no specified order.
   */
  @Override
  public List<ItemListJoin> getJoinsForList(final int listId) {
    final String _sql = "SELECT * FROM item_list_join_table WHERE list_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, listId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
      final int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
      final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
      final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfReasonForRemoval = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_removal");
      // Sized from the row count, and an empty list comes back when the list has no joins.
      final List<ItemListJoin> _result = new ArrayList<ItemListJoin>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemListJoin _item;
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final int _tmpItemQuantity;
        _tmpItemQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
        final int _tmpBagId;
        _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
        final boolean _tmpIsPacked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPacked);
        _tmpIsPacked = _tmp != 0;
        final boolean _tmpRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpRemoved = _tmp_1 != 0;
        final String _tmpReasonForRemoval;
        _tmpReasonForRemoval = _cursor.getString(_cursorIndexOfReasonForRemoval);
        _item = new ItemListJoin(_tmpItemId,_tmpListId,_tmpItemQuantity,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpReasonForRemoval);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Joins of one list and one bag. The query is built and bound here, and readJoins reads the rows
   * and releases the query.
   */
  @Override
  public List<ItemListJoin> getJoinsForListAndBag(final int listId, final int bagId) {
    // The count passed to acquire must equal the number of placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM item_list_join_table WHERE list_id = ? AND bag_id = ?", 2);
    _statement.bindLong(1, listId);
    _statement.bindLong(2, bagId);
    return readJoins(_statement);
  }

  /**
   * Joins of one list whose items belong to the category. The category lives on items_table, hence
   * the join.
   */
  @Override
  public List<ItemListJoin> getJoinsForListAndCategory(final int listId, final int categoryId) {
    // Selecting item_list_join_table.* limits the result to the join table's columns, so readJoins
    // finds item_id and the rest by name. A bare * would also bring in every items_table column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT item_list_join_table.* FROM item_list_join_table INNER JOIN items_table"
            + " ON items_table.itemId = item_list_join_table.item_id"
            + " WHERE list_id = ? AND category_id = ?", 2);
    _statement.bindLong(1, listId);
    _statement.bindLong(2, categoryId);
    return readJoins(_statement);
  }

  /**
   * Maps every row of an already bound query to ItemListJoin, then closes the cursor and releases
   * the query. Callers hand the statement over and must not touch it afterwards.
   */
  private List<ItemListJoin> readJoins(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ItemListJoin> _result = new ArrayList<ItemListJoin>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column indexes are looked up by name for each row rather than once before the loop. The
        // values read are the same, and the mapping does not depend on column order in the query.
        _result.add(new ItemListJoin(
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "item_id")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "list_id")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "removed")) != 0,
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_removal"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** A list's unpacked items in one category, heaviest (weight times quantity) first. */
  public LiveData<List<ItemOnList>> observeUnpackedItemsByListAndCategory(final int listId,
      final int categoryId) {
    // Bound here and passed, along with this DAO, to CategoryItemsByWeightHidePackedCallable,
    // which runs on each rerun. The filter drops packed joins and spans every bag of the list,
    // ordered by weight times quantity, heaviest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
            + "            SELECT list_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n"
            + "            item_image, removed, is_packed, bag_id, archived FROM items_table\n"
            + "            INNER JOIN item_list_join_table\n"
            + "            ON items_table.itemId = item_list_join_table.item_id\n"
            + "            INNER JOIN packing_lists_table\n"
            + "            ON item_list_join_table.list_id = packing_lists_table.listId\n"
            + "            WHERE list_id = ?\n"
            + "            AND category_id = ?\n"
            + "            AND is_packed = 0\n"
            + "            ORDER BY (item_weight * item_quantity) DESC\n"
            + "        ", 2);
    _statement.bindLong(1, listId);
    _statement.bindLong(2, categoryId);
    // The watched tables are the three the query joins, so marking an item packed reruns it and
    // the item leaves the result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"items_table",
        "item_list_join_table", "packing_lists_table"}, false, new CategoryItemsByWeightHidePackedCallable(this, _statement));
  }

  /** How many list entries use the bag. */
  public int countItemsInBag(final int bagId) {
    // Counts join rows, not quantities: a bag holding one join with quantity 5 counts as 1.
    // list_id is not filtered, so every list is counted.
    return queryInt(__db, "SELECT COUNT(*) FROM item_list_join_table WHERE bag_id = ?", bagId);
  }

  /**
   * True when any join on any list names the bag. EXISTS gives 1 or 0, and comparing with 0 turns
   * that into a boolean.
   */
  public boolean isBagIdInUse(final int bagId) {
    return queryInt(__db, "SELECT EXISTS(SELECT 1 FROM item_list_join_table WHERE bag_id = ?)", bagId) != 0;
  }

  /** The first column of the first row of a query with int parameters, 0 when there is no row. */
  static int queryInt(final RoomDatabase db, final String sql, final int... args) {
    // The placeholder count is taken from args.length, so the SQL must contain exactly as many ?
    // as values passed. The values are bound in order from index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Only column 0 of the first row is read. A query that returns no rows gives 0, the same as
      // a real 0, and a floating result such as TOTAL's is cut to an int by getInt.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Quantity of items on one list and bag, for the list summary. TOTAL gives 0 for an empty bag. */
  @Override
  public int getTotalNumberOfItemsOnListAndBag(final int listId, final int bagId) {
    // TOTAL returns a floating value that getInt turns into an int. Example: joins with quantities
    // 2 and 3 give 5.0, read as 5. Joins flagged removed are counted as well.
    return queryInt(__db, "SELECT TOTAL(item_quantity) FROM item_list_join_table WHERE list_id = ? AND bag_id = ?", listId, bagId);
  }

  @Override
  public int getTotalNumberOfPackedItemsOnListAndBag(final int listId, final int bagId) {
    // The same total limited to is_packed = 1, so only joins written as packed count. Paired with
    // the previous method it gives progress such as 3 packed out of 7.
    return queryInt(__db, "SELECT TOTAL(item_quantity) FROM item_list_join_table WHERE list_id = ? AND bag_id = ? AND is_packed = 1", listId, bagId);
  }

  /**
   * category_id lives on items_table, so the join on itemId is needed to filter quantities by
   * category.
   */
  @Override
  public int getTotalNumberOfItemsOnListAndCategory(final int listId, final int categoryId) {
    return queryInt(__db, "SELECT TOTAL(item_quantity) FROM item_list_join_table INNER JOIN items_table"
            + " ON items_table.itemId = item_list_join_table.item_id WHERE list_id = ? AND category_id = ?", listId, categoryId);
  }

  /**
   * The packed share of the category total above; removed joins are not excluded here either.
   */
  @Override
  public int getTotalNumberOfPackedItemsOnListAndCategory(final int listId, final int categoryId) {
    return queryInt(__db, "SELECT TOTAL(item_quantity) FROM item_list_join_table INNER JOIN items_table"
            + " ON items_table.itemId = item_list_join_table.item_id WHERE list_id = ? AND category_id = ? AND is_packed = 1", listId, categoryId);
  }

  /**
   * The inventory items of a category with their join on the list: quantity, bag and packed state,
   * all null for an item not on the list. By name or heaviest first; selectedBagId is the bag that
   * added items go into.
   */
  @SuppressWarnings("unchecked")
  public LiveData<List<ItemForInventory>> getInventoryItemsForList(int listId, int categoryId, Integer selectedBagId, boolean byWeight) {
    // LEFT JOIN keeps every item of the category. Because list_id = ? sits in the ON clause, items
    // not on this list still appear with NULL list_id, item_quantity, bag_id and is_packed; the
    // same test in WHERE would drop them. Items whose exclude_from_inventory is not 0 are left
    // out. The weight order uses item_weight alone, not weight times quantity.
    final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
        "SELECT itemId, category_id, item_name, item_weight, item_image, item_note, list_id, item_quantity, bag_id,"
        + " is_packed, 1 AS addingToList, ? AS selectedBagId FROM items_table LEFT JOIN item_list_join_table"
        + " ON item_list_join_table.item_id = items_table.itemId AND list_id = ?"
        + " WHERE category_id = ? AND exclude_from_inventory = 0"
        + (byWeight ? " ORDER BY item_weight DESC" : " ORDER BY item_name COLLATE NOCASE ASC"), 3);
    // Placeholders are numbered by position in the whole SQL text. The selectedBagId placeholder
    // in the SELECT list comes first, then list_id in the ON clause, then category_id. A null bag
    // is bound as NULL, so each row's selectedBagId reads NULL.
    if (selectedBagId == null) query.bindNull(1); else query.bindLong(1, selectedBagId);
    query.bindLong(2, listId);
    query.bindLong(3, categoryId);
    // The callable type follows byWeight: ListItemsQuery when sorting by weight, PackingItemsQuery
    // when sorting by name. Both get this DAO and the bound query. The raw Callable is the reason
    // for the unchecked warning suppression.
    Callable callable = byWeight ? new ListItemsQuery(this, query) : new PackingItemsQuery(this, query);
    // Uses database, the same instance as __db. packing_lists_table is not watched because this
    // query does not read it.
    return database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_list_join_table"}, false, callable);
  }

  /** Takes the item off the list: the callers' name for deleting its join. */
  public void insertItemAsRemoved(ItemListJoin itemListJoin) {
    // Only listId and itemId are used, passed in the order removeItemFromList takes them.
    // Quantity, bag, flags and reasonForRemoval on the entity are not written anywhere.
    removeItemFromList(itemListJoin.listId, itemListJoin.itemId);
  }

  // The names the TSV export (TsvExportCoroutine) reads items and weights by.
  public List<ItemOnList> getItemsForCategory(final int listId, final int categoryId) {
    // Sorted by name without regard to ASCII case, across every bag of the list.
    return getItemsInListAndCategorySortedByName(listId, categoryId);
  }

  public int getCategoryWeight(final int listId, final int categoryId) {
    // The blocking SUM of weight times quantity for one category on the list.
    return getTotalWeightOfListAndCategory(listId, categoryId);
  }

  public int getListWeight(final int listId) {
    // The total over the whole list, removed joins included, because the query does not filter on
    // removed.
    return getTotalWeightOfList(listId);
  }

  public int getBagWeight(final int listId, final int bagId) {
    // One bag's total on one list, read through the same getInt path as the other blocking sums.
    return getTotalWeightOfListAndBag(listId, bagId);
  }
}
