/*
 * Forwards each list a LiveData emits to an ItemAdapter through submitList. A null emission is
 * skipped, leaving the adapter's previous list on screen.
 */
package app.meldazo.itemlist;

import java.util.List;

import app.meldazo.adapters.ItemAdapter;

public final class ListObserver<T> implements androidx.lifecycle.Observer {
    public final ItemAdapter adapter;

    public ListObserver(ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        if (list != null) {
            this.adapter.submitList(list);
        }
    }
}
