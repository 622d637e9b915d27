/*
 * Maps each row of an already bound query to an ItemOnList combining item fields with its list id,
 * bag id and three stored flags. Every call runs the query against owner's __db and closes the
 * cursor it opened; the query stays bound across calls and is released in finalize. All twelve
 * columns looked up below must be in the result, or call throws.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ListItemsQueryCallable implements Callable<List<ItemOnList>> {
  public final ItemListJoinDaoImpl owner;

  public final androidx.room.RoomSQLiteQuery statement;

  public ListItemsQueryCallable(final ItemListJoinDaoImpl jcowner,
      final androidx.room.RoomSQLiteQuery jcstatement) {
    owner = jcowner;
    statement = jcstatement;
  }

  @Override
  public List<ItemOnList> call() throws Exception {
    // The database comes from the owner; binding was done before this object was built.
    final Cursor _cursor = DBUtil.query(owner.__db, statement, false, null);
    try {
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfIsPacked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_packed");
      final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      // An empty result yields an empty list, not null.
      final List<ItemOnList> _result = new ArrayList<ItemOnList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemOnList _item;
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final Integer _tmpWeight;
        // getInt maps NULL to 0, so the weight is checked first and kept as null when absent.
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final boolean _tmpRemoved;
        final int _tmp;
        // removed, is_packed and archived are integers in the table; 0 means false and anything
        // else means true.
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
        // Arguments run in ItemOnList's own order: list id eighth, then bag id, then packed before
        // removed and archived, which differs from the reading order above.
        _item = new ItemOnList(_tmpItemId,_tmpName,_tmpCategoryId,_tmpQuantity,_tmpWeight,_tmpNote,_tmpImage,_tmpListId,_tmpBagId,_tmpIsPacked,_tmpRemoved,_tmpArchived);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // The query is released only when this object is collected.
    statement.release();
  }
}
