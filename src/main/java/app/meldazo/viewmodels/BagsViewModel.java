/*
 * Exposes the result of the bag DAO's getAllBagsLiveData, plus a count LiveData backed by a
 * mutable holder. Both are set up once in the constructor. The count changes only when something
 * sets countHolder.
 */
package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.Bag;
import app.meldazo.database2.BagDao;
import app.meldazo.database2.ItemListJoinDao;

import java.util.List;

public final class BagsViewModel extends AndroidViewModel {
    public final PackingListDatabase database;

    // Define and get instances of the DAOs used for database queries
    public final BagDao bagDao;
    public final ItemListJoinDao packingListDao;

    public final MutableLiveData<Integer> countHolder;
    public final LiveData<Integer> count;
    public final LiveData<List<Bag>> bags;

    public BagsViewModel(Application application) {
        super(application);
        Application app = getApplication();
        app.getApplicationContext();
        database = PackingListDatabase.Companion.getInstance(application);
        // The DAO is taken from database.itemDao and cast to BagDao.
        bagDao = (BagDao) database.itemDao();
        packingListDao = database.bagDao();
        new MutableLiveData<>();
        countHolder = new MutableLiveData<>();
        // count is the same object as countHolder, exposed read-only by its type, so values set on
        // the holder appear on count.
        count = countHolder;
        bags = bagDao.getAllBagsLiveData();
    }
}
