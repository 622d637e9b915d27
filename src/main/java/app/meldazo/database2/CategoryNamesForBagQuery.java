/*
 * Maps each row of an already bound query to a CategoryOrBag from its id and name columns. Every
 * call reruns the query on owner's __db and closes the cursor it opened, while the query stays
 * bound for later calls until finalize releases it.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class CategoryNamesForBagQuery implements Callable<List<CategoryOrBag>> {
  public final CategoryDaoImpl owner;

  public final androidx.room.RoomSQLiteQuery statement;

  public CategoryNamesForBagQuery(final CategoryDaoImpl jcowner, final androidx.room.RoomSQLiteQuery jcstatement) {
    owner = jcowner;
    statement = jcstatement;
  }

  @Override
  public List<CategoryOrBag> call() throws Exception {
    final Cursor _cursor = DBUtil.query(owner.__db, statement, false, null);
    try {
      // The query has to name its columns id and name; a missing one makes this throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<CategoryOrBag> _result = new ArrayList<CategoryOrBag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryOrBag _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new CategoryOrBag(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Frees the query only here, since every earlier call reused it.
    statement.release();
  }
}
