/*
 * Turns each row of an already bound query into a TemplateItem carrying the item's fields together
 * with its template and bag ids. Each call runs the query against owner's database field and
 * closes that run's cursor, and the query stays bound for later calls until finalize releases it.
 * The query must return every column looked up below by name, or the call throws before reading
 * any row.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ItemsCallable implements Callable<List<TemplateItem>> {
  public final ItemTemplateDao owner;

  public final androidx.room.RoomSQLiteQuery statement;

  public ItemsCallable(final ItemTemplateDao jcowner,
      final androidx.room.RoomSQLiteQuery jcstatement) {
    owner = jcowner;
    statement = jcstatement;
  }

  @Override
  public List<TemplateItem> call() throws Exception {
    // The database comes from the owner's database field; the query must already have its
    // arguments bound.
    final Cursor _cursor = DBUtil.query(owner.database, statement, false, null);
    try {
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
      final int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
      final int _cursorIndexOfExcludeFromInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_from_inventory");
      // Sized to the row count, so no rows give an empty list.
      final List<TemplateItem> _result = new ArrayList<TemplateItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemplateItem _item;
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final Integer _tmpWeight;
        // getInt would turn NULL into 0, so the null check keeps "no weight recorded" apart from a
        // weight of 0.
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        final int _tmpBagId;
        _tmpBagId = _cursor.getInt(_cursorIndexOfBagId);
        final boolean _tmpExcludeFromInventory;
        final int _tmp;
        // Stored as an integer; any nonzero value counts as true, so both 1 and 2 mean excluded.
        _tmp = _cursor.getInt(_cursorIndexOfExcludeFromInventory);
        _tmpExcludeFromInventory = _tmp != 0;
        // Arguments follow TemplateItem's constructor order, which differs from the order the
        // columns are read in.
        _item = new TemplateItem(_tmpItemId,_tmpName,_tmpCategoryId,_tmpQuantity,_tmpWeight,_tmpNote,_tmpImage,_tmpTemplateId,_tmpBagId,_tmpExcludeFromInventory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Released only when this object is collected, because every rerun needs the bound query.
    statement.release();
  }
}
