package app.meldazo.database2;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.List;

import app.meldazo.database.ItemDao;

/**
 * The item-list queries under the names ItemQueryMapper calls them by, each the join DAO's query
 * for the same rows: a list's items in one category and bag (the order of the two ids is the
 * caller's), sorted by name or by weight, packed ones last or left out.
 */
public abstract class ItemDaoImpl implements ItemDao {
    public final RoomDatabase database;

    protected ItemDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    public LiveData<List<ItemOnList>> getItemsByName(int listId, int categoryId, int bagId) {
        return observeItemsByCategoryAndBagSortedByName(listId, categoryId, bagId);
    }

    public LiveData<List<ItemOnList>> getItemsByWeight(int listId, int categoryId, int bagId) {
        return observeItemsByCategoryAndBagSortedByWeight(listId, categoryId, bagId);
    }

    public LiveData<List<ItemOnList>> getItemsPackedLast(int listId, int categoryId, int bagId) {
        return observeItemsByCategoryAndBagSortedByPackedThenName(listId, categoryId, bagId);
    }

    public LiveData<List<ItemOnList>> getItemsByWeightPackedLast(int listId, int categoryId, int bagId) {
        return observeItemsByCategoryAndBagSortedByPackedThenWeight(listId, categoryId, bagId);
    }

    public LiveData<List<ItemOnList>> getItemsHidePacked(int listId, int categoryId, int bagId) {
        return observeUnpackedItemsByCategoryAndBagSortedByName(listId, categoryId, bagId);
    }

    public LiveData<List<ItemOnList>> getItemsByWeightHidePacked(int listId, int categoryId, int bagId) {
        return observeUnpackedItemsByCategoryAndBagSortedByWeight(listId, categoryId, bagId);
    }

    public abstract LiveData<List<ItemOnList>> observeUnpackedItemsByListAndCategory(int listId, int categoryId);
}
