/*
 * Loads the bag_view setting from a prepared query on the SelectionDao's database. It returns a
 * BagView, or null if the query has no row. The query is released at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class BagViewSettingLoader implements Callable {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final SelectionDao settingsDao;
	
	@Override
	public void finalize() {
		query.release();
	}
	
	public BagViewSettingLoader(SelectionDao _settingsDao, androidx.room.RoomSQLiteQuery _query) {
		this.settingsDao = _settingsDao;
		this.query = _query;
	}
	
	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(settingsDao.database, query, false, null);
		try {
			int bagViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_view");
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			BagView bagView = null;
			// Only the first row is read, and any further rows are ignored.
			if (cursor.moveToFirst()) {
				// Any non-zero stored value means true; for example 2 reads as true and 0 as
				// false.
				boolean view = cursor.getInt(bagViewIndex) != 0;
				bagView = new BagView(view);
				// The row's id column is copied into the type field after construction.
				bagView.type = cursor.getInt(idIndex);
			}
			return bagView;
		} finally {
			cursor.close();
		}
	}
	
}
