/*
 * Runs a given Room query against the database of ItemTemplateDao and returns one integer from it;
 * the query object is reused on each call and given back to Room only in finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class TemplateCountQuery implements Callable<Integer> {
  public final ItemTemplateDao itemTemplateDao;

  public final androidx.room.RoomSQLiteQuery __sql;

  public TemplateCountQuery(ItemTemplateDao itemTemplateDao, final androidx.room.RoomSQLiteQuery sql) {
    this.itemTemplateDao = itemTemplateDao;
    this.__sql = sql;
  }

  @Override
  public void finalize() {
    __sql.release();
  }

  @Override
  public Integer call() {
    final Cursor _cursor = DBUtil.query(itemTemplateDao.database, __sql, false, null);
    try {
      final Integer _result;
      // Yields null, not 0, when there is no row or the first column is NULL.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
