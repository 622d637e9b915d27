/*
 * Middle stage of the item-query chain: keeps the selected category captured upstream and, for
 * each weight-sorting value, switches to hidePackedLive of the outer ItemListViewModel, mapped by
 * an ItemQueryMapper.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import app.meldazo.database2.SelectedCategory;
import app.meldazo.database2.SortByWeight;

public final class ListItemsSwitchMapper<I, O> implements Function {
    public final BagKeySwitchMapper parent;
    public final SelectedCategory listFilter;

    @Override
    public Object apply(Object o) {
        SortByWeight sortByWeight = (SortByWeight) o;
        // Each new sort value drops the previous hide-packed mapping and builds a new one.
        return Transformations.switchMap(this.parent.parentSource.parentSource.parentSource.outer.hidePackedLive, new ItemQueryMapper<>(this, sortByWeight));
    }

    public ListItemsSwitchMapper(BagKeySwitchMapper bagKeySwitchMapper, SelectedCategory selectedCategory) {
        this.parent = bagKeySwitchMapper;
        this.listFilter = selectedCategory;
    }
}
