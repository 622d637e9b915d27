/*
 * Declares the packing-list reads and writes: insert and update, single-list lookups, live
 * per-list fields, and several lists of lists.
 */
package app.meldazo.database2;

import androidx.lifecycle.LiveData;

/** What settingsDao() hands out: the packing-lists DAO (PackingListDaoImpl). */
public interface SettingsDao {
    long insert(PackingList packingList);

    void update(PackingList packingList);

    PackingList getPackingList(int listId);

    /**
     * These three return LiveData, so their values reach observers instead of being returned by
     * the call.
     */
    LiveData<Boolean> observeArchived(int listId);
    LiveData<String> getListName(int listId);
    LiveData<java.util.Calendar> observeTripStart(int listId);

    LiveData<java.util.List<PackingList>> getAllActive();

    java.util.List<PackingList> queryListsWithImgAwait();

    java.util.List<PackingList> prepCurrentListsAwait();
}
