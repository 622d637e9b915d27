/*
 * Runs the premium_table query and maps its first row to a PremiumState, or returns null when
 * there are no rows. The cursor is closed after every call, but the statement is released only in
 * finalize, so the same statement can be re-run on each refresh.
 */
package app.meldazo.billing.billingdb2;

import android.database.Cursor;

import java.util.concurrent.Callable;

import p.v.m;
import androidx.room.RoomSQLiteQuery;

public class PremiumQuery implements Callable<PremiumState> {

	public final RoomSQLiteQuery statement;
	public final PremiumDaoImpl dao;

	public PremiumQuery(PremiumDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}

	@Override
	public void finalize() {
		this.statement.release();
	}

	@Override
	public PremiumState call() {
		PremiumState _result = null;
		Cursor _cursor = p.x.q.b.c(this.dao.database, this.statement, false, null);

		try {
			int _cursorIndexOfEntitled = m.f(_cursor, "entitled");
			int _cursorIndexOfId = m.f(_cursor, "id");
			if (_cursor.moveToFirst()) {
				boolean entitled;
				if (_cursor.getInt(_cursorIndexOfEntitled) != 0) {
					entitled = true;
				} else {
					entitled = false;
				}

				_result = new PremiumState(entitled);
				// id is set after construction because the PremiumState constructor takes only
				// entitled; without this line the state keeps the default id of 1.
				_result.id = _cursor.getInt(_cursorIndexOfId);
			}
		} finally {
			_cursor.close();
		}
		return _result;
	}
}
