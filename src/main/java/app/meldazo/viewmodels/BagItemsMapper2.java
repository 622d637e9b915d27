/*
 * For each bag-view value, switches to the filterLive source reached through parent.outer, mapped
 * by a ListQuantityMapper holding this mapper and that value; listFilter keeps the current list
 * captured by the earlier stage.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentList;

public final class BagItemsMapper2<I, O> implements Function {
    public final PackingListItemsViewModel.CurrentListMapper parent;
    public final CurrentList listFilter;

    @Override
    public Object apply(Object o) {
        BagView bagView = (BagView) o;
        // Each new bag view drops the previous filter mapping and starts a fresh one.
        return Transformations.switchMap(this.parent.outer.filterLive, new ListQuantityMapper<>(this, bagView));
    }

    public BagItemsMapper2(PackingListItemsViewModel.CurrentListMapper currentListMapper, CurrentList currentList) {
        this.parent = currentListMapper;
        this.listFilter = currentList;
    }
}
