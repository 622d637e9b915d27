/*
 * Loads the hide_packed setting from a prepared SelectionDao query. It returns a HidePacked from
 * the first row, or null when there is no row. The query is kept until finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class HidePackedSettingLoader implements Callable {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final SelectionDao settingsDao;
	
	@Override
	public void finalize() {
		query.release();
	}
	
	public HidePackedSettingLoader(SelectionDao _settingsDao, androidx.room.RoomSQLiteQuery _query) {
		this.settingsDao = _settingsDao;
		this.query = _query;
	}
	
	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(settingsDao.database, query, false, null);
		try {
			int hidePackedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hide_packed");
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			HidePacked hidePacked = null;
			// Only the first row counts; an empty table gives null rather than a default setting.
			if (cursor.moveToFirst()) {
				// Any non-zero stored value reads as true.
				boolean hide = cursor.getInt(hidePackedIndex) != 0;
				hidePacked = new HidePacked(hide);
				// The id column ends up in the type field, which the constructor does not set.
				hidePacked.type = cursor.getInt(idIndex);
			}
			return hidePacked;
		} finally {
			cursor.close();
		}
	}
	
}
