/*
 * Observer that passes each list from the template items live data to a QuantityAdapter; a null
 * emission is ignored, so the adapter keeps its current list.
 */
package app.meldazo.itemlist;

import androidx.lifecycle.Observer;

import app.meldazo.adapters.QuantityAdapter;
import app.meldazo.database2.ItemForTemplateAndInventory;

import java.util.List;

/**
 * This Observer updates the RecyclerView adapter whenever the template item list is updated.
 */
public final class TemplateListObserver<T> implements Observer {

    public final QuantityAdapter adapter;

    public TemplateListObserver(QuantityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object elements) {
        // The unchecked cast relies on the observed data being lists of
        // ItemForTemplateAndInventory.
        List<ItemForTemplateAndInventory> list = (List<ItemForTemplateAndInventory>) elements;
        if (list != null) {
            adapter.submitList(list);
        }
    }

}
