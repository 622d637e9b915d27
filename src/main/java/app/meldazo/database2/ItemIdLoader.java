/*
 * Runs a held query on the ItemDao's database and returns the first column of the first row as an
 * Integer, or null. The query is released at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class ItemIdLoader implements Callable {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final ItemDao itemDao;
	
	@Override
	public void finalize() {
		query.release();
	}
	
	public ItemIdLoader(ItemDao _itemDao, androidx.room.RoomSQLiteQuery _query) {
		this.itemDao = _itemDao;
		this.query = _query;
	}
	
	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(itemDao.database, query, false, null);
		try {
			// An empty result and a NULL value both give null.
			Integer result = cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
			return result;
		} finally {
			cursor.close();
		}
	}
	
}
