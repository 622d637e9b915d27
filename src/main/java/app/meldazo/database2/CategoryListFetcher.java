/*
 * Maps each row's id and name columns from a prepared query on the BagDao's database into
 * CategoryOrBag objects, returned in cursor order. The query is kept for repeated calls and
 * released at finalization.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class CategoryListFetcher implements Callable {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final BagDao database;
	
	@Override
	public void finalize() {
		query.release();
	}
	
	public CategoryListFetcher(BagDao bagDao, androidx.room.RoomSQLiteQuery query) {
		this.database = bagDao;
		this.query = query;
	}
	
	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(database.database, query, false, null);
		try {
			// Both columns are required by name; if either is absent, getColumnIndexOrThrow throws
			// before any row is mapped.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
			// The capacity comes from the row count, and an empty result yields an empty list.
			List<CategoryOrBag> list = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				int id = cursor.getInt(idIndex);
				String string = cursor.getString(nameIndex);
				list.add(new CategoryOrBag(id, string));
			}
			return list;
		} finally {
			cursor.close();
		}
	}
	
}
