/*
 * Passes each non-null item list from the observed LiveData to the adapter's submitList. A null
 * value is ignored, so the adapter keeps its current list.
 */
package app.meldazo.itemlist;

import app.meldazo.adapters.ItemAdapter2;

import java.util.List;

public final class ItemListObserver<T> implements androidx.lifecycle.Observer {
    public final ItemAdapter2 adapter;

    @Override
    public void onChanged(Object obj) {
        List items = (List) obj;
        if (items != null) {
            this.adapter.submitList(items);
        }
    }

    public ItemListObserver(ItemAdapter2 adapter) {
        this.adapter = adapter;
    }
}
