/*
 * Turns every row of a prepared query on the BagDao's database into a Bag built from its bagId,
 * bag_name and bag_colour columns. The rows are returned in cursor order, and the query is
 * released only when this callable is finalized.
 */
package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class BagListLoader implements Callable<List<Bag>> {
	
	public final androidx.room.RoomSQLiteQuery query;
	
	public final BagDao database;
	
	@Override
	public void finalize() {
		query.release();
	}
	
	public BagListLoader(BagDao _database, androidx.room.RoomSQLiteQuery _query) {
		this.database = _database;
		this.query = _query;
	}
	
	@Override
	public List<Bag> call() {
		Cursor cursor = DBUtil.query(database.database, query, false, null);
		try {
			// Columns are looked up by name, so the query may select them in any order, but a
			// missing column throws before any row is read.
			int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bagId");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_name");
			int colourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_colour");
			// The list is presized to the row count and is empty, not null, when the query returns
			// no rows.
			List<Bag> list = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				int bagId = cursor.getInt(bagIdIndex);
				String name = cursor.getString(nameIndex);
				String colour = cursor.getString(colourIndex);
				list.add(new Bag(bagId, name, colour));
			}
			return list;
		} finally {
			cursor.close();
		}
	}
	
}
