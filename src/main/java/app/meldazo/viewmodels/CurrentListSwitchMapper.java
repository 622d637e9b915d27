package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentList;

/**
 * Second step of the item list's mapper chain: keeps the current list and follows the selected
 * bag for each bag-view value.
 */
public final class CurrentListSwitchMapper<I, O> implements Function {
    public final ItemListViewModel.ItemsFunction parentSource;
    public final CurrentList templateFilter;

    public CurrentListSwitchMapper(ItemListViewModel.ItemsFunction parentSource, CurrentList currentList) {
        this.parentSource = parentSource;
        this.templateFilter = currentList;
    }

    @Override
    public Object apply(Object o) {
        return Transformations.switchMap(parentSource.outer.selectedBagLive, new BagViewSwitchMapper<>(this, (BagView) o));
    }
}
