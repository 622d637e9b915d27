/*
 * Runs a given Room query against the template DAO's database and returns the string in the first
 * column of its first row; the query stays bound for reuse and is released only in finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class TemplateStringQuery implements Callable<String> {
  public final TemplateDao templateDao;

  public final androidx.room.RoomSQLiteQuery __sql;

  public TemplateStringQuery(TemplateDao templateDao, final androidx.room.RoomSQLiteQuery sql) {
    this.templateDao = templateDao;
    this.__sql = sql;
  }

  @Override
  public void finalize() {
    __sql.release();
  }

  @Override
  public String call() {
    final Cursor _cursor = DBUtil.query(templateDao.database, __sql, false, null);
    try {
      final String _result;
      // No row gives null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
