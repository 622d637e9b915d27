package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.ArchivedListsCallable;
import app.meldazo.database2.PackingList;
import app.meldazo.database2.PackingListDao;
import app.meldazo.database2.PackingListDaoImpl;
import app.meldazo.database2.RoomRepository;

import java.util.List;

/**
 * For showing LiveData of the archived trip lists, ordered by trip start.
 */
public final class ArchivedListsViewModel extends AndroidViewModel {
    public final RoomRepository repository;
    public final PackingListDatabase database;
    public final PackingListDao packingListDao;
    public final LiveData<List<PackingList>> archivedLists;

    public ArchivedListsViewModel(Application application) {
        super(application);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.repository = RoomRepository.Companion.getInstance(application);
        this.packingListDao = database.packingListDao();
        // The cast assumes the DAO from the database is PackingListDaoImpl, since the query below
        // uses its db field. Any other implementation throws ClassCastException here.
        PackingListDaoImpl daoImpl = (PackingListDaoImpl) this.packingListDao;
        // The query has no placeholders, so zero arguments are acquired. Only archived lists are
        // returned, earliest trip_start first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM packing_lists_table WHERE archived = 1 ORDER BY trip_start ASC", 0);
        // The LiveData re-runs the callable whenever packing_lists_table is invalidated, so
        // archiving or editing a list refreshes observers. The false flag runs the query outside a
        // transaction.
        this.archivedLists = daoImpl.db.getInvalidationTracker().createLiveData(new String[]{"packing_lists_table"}, false, new ArchivedListsCallable(daoImpl, query));
    }
}
