/*
 * Loads the sort_by_weight setting from a prepared SelectionDao query. It returns a SortByWeight
 * from the first row, or null when the table is empty. The query is reused on each call and
 * released at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class SortByWeightSettingLoader implements Callable {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final SelectionDao settingsDao;
	
	@Override
	public void finalize() {
		query.release();
	}
	
	public SortByWeightSettingLoader(SelectionDao _settingsDao, androidx.room.RoomSQLiteQuery _query) {
		this.settingsDao = _settingsDao;
		this.query = _query;
	}
	
	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(settingsDao.database, query, false, null);
		try {
			int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_by_weight");
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			SortByWeight sortByWeight = null;
			// Only the first row is read, and extra rows are ignored.
			if (cursor.moveToFirst()) {
				// Any non-zero stored value means sorting by weight is on.
				boolean sort = cursor.getInt(sortIndex) != 0;
				sortByWeight = new SortByWeight(sort);
				// The row's id goes into the type field after construction.
				sortByWeight.type = cursor.getInt(idIndex);
			}
			return sortByWeight;
		} finally {
			cursor.close();
		}
	}
	
}
