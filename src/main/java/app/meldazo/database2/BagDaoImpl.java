package app.meldazo.database2;

import androidx.room.RoomDatabase;

/**
 * The bags DAO under the name the list screen's mappers and view models cast it to: itemDao()
 * builds one, and everything else sees it as a BagDao.
 */
public final class BagDaoImpl extends BagDao {
    public BagDaoImpl(RoomDatabase database) {
        super(database);
    }
}
