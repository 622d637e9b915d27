package app.meldazo.database2;

import androidx.lifecycle.LiveData;

import java.util.List;

/** What itemDao() hands out: the bags DAO (BagDao). */
public interface ItemsDao {
    List<Bag> getAllBags();

    LiveData<List<Bag>> getAllBagsLiveData();

    Bag getBagById(int bagId);

    List<Bag> getBagsForList(int listId);
}
