/*
 * Runs a prepared single-value query against the database held by an ItemListJoinDaoImpl and
 * returns the first column of the first row as an Integer. The query stays bound for repeated
 * calls and is released only at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public class BagIdFetcher implements Callable {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final ItemListJoinDaoImpl bagDao;
	
	@Override
	public void finalize() {
		// Returns the pooled query to Room only once this callable is collected, so every earlier
		// call() can reuse it.
		query.release();
	}
	
	public BagIdFetcher(ItemListJoinDaoImpl _bagDao, androidx.room.RoomSQLiteQuery _query) {
		this.bagDao = _bagDao;
		this.query = _query;
	}
	
	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(bagDao.database, query, false, null);
		try {
			// Gives null both when there is no row and when the first column is SQL NULL.
			Integer result = cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
			return result;
		} finally {
			cursor.close();
		}
	}
	
}
