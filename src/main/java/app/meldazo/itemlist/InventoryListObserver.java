/*
 * Observer that passes each list emitted by live data to an InventoryItemAdapter; a null emission
 * is ignored, so the adapter keeps its current list.
 */
package app.meldazo.itemlist;

import androidx.lifecycle.Observer;

import app.meldazo.adapters.InventoryItemAdapter;
import app.meldazo.database2.ItemForInventory;

import java.util.List;

/**
 * This Observer updates the RecyclerView adapter whenever the item list is updated.
 */
public final class InventoryListObserver<T> implements Observer {

    public final InventoryItemAdapter adapter;

    public InventoryListObserver(InventoryItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object elements) {
        // The unchecked cast assumes the observed data holds ItemForInventory lists.
        List<ItemForInventory> list = (List<ItemForInventory>) elements;
        if (list != null) {
            adapter.submitList(list);
        }
    }

}
