/*
 * Exposes the archived packing lists as LiveData, sorted by earliest trip start, along with the id
 * of the list last opened from the archive menu. The constructor gets the shared database and
 * repository instances and builds the archived-lists LiveData once, so it lasts as long as the
 * view model.
 */
package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.PackingListsQueryA;
import app.meldazo.database2.PackingList;
import app.meldazo.database2.PackingListDao;
import app.meldazo.database2.PackingListDaoImpl;
import app.meldazo.database2.RoomRepository;

import java.util.List;

/**
 * For showing LiveData of the archived trip lists, ordered by trip start.
 */
public final class ArchiveViewModel extends AndroidViewModel {
    public final RoomRepository repository;
    public final PackingListDatabase database;
    public final PackingListDao packingListDao;
    public final LiveData<List<PackingList>> archivedLists;
    /** The list the archive's menu last opened in the editor. */
    public final MutableLiveData<Integer> currentListId = new MutableLiveData<>();

    public ArchiveViewModel(Application application) {
        super(application);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.repository = RoomRepository.Companion.getInstance(application);
        this.packingListDao = (PackingListDao) database.settingsDao();
        PackingListDaoImpl daoImpl = (PackingListDaoImpl) this.packingListDao;
        // The query has no bound arguments, hence the 0, and archived = 1 keeps only archived
        // rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM packing_lists_table WHERE archived = 1 ORDER BY trip_start ASC", 0);
        // While the LiveData is observed, Room's invalidation tracker reruns the query through
        // PackingListsQueryA each time packing_lists_table changes. The false flag means the query
        // does not run inside a transaction.
        this.archivedLists = daoImpl.__db.getInvalidationTracker().createLiveData(new String[]{"packing_lists_table"}, false, new PackingListsQueryA(daoImpl, query));
    }
}
