/*
 * Runs a given Room query against the __db database of PackingListDaoImpl and returns the string
 * in the first column of its first row; every call reuses the query, which is released only in
 * finalize.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class BagNameQuery implements Callable<String> {
  public final PackingListDaoImpl packingListDao;

  public final androidx.room.RoomSQLiteQuery __sql;

  public BagNameQuery(PackingListDaoImpl packingListDao, final androidx.room.RoomSQLiteQuery sql) {
    this.packingListDao = packingListDao;
    this.__sql = sql;
  }

  @Override
  public void finalize() {
    __sql.release();
  }

  @Override
  public String call() {
    final Cursor _cursor = DBUtil.query(packingListDao.__db, __sql, false, null);
    try {
      final String _result;
      // An empty result gives null.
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
