/*
 * Inner switchMap step for PackingListViewModel.BagViewMapper. Given the selected bag, it switches
 * to the owner's selectedBagLabel LiveData. It then passes itself and the bag on to
 * SelectedBagMapper.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import app.meldazo.database2.BagView;
import app.meldazo.database2.SelectedBag;

public final class PackingListJoinMapper<I, O> implements Function {
    public final PackingListViewModel.BagViewMapper outer;
    /**
     * Bag view captured from the outer step; apply does not read it, but it stays on this
     * instance, which goes to SelectedBagMapper.
     */
    public final BagView packingList;

    @Override
    public Object apply(Object o) {
        SelectedBag bag = (SelectedBag) o;
        return Transformations.switchMap(outer.owner.selectedBagLabel, new SelectedBagMapper<>(this, bag));
    }

    public PackingListJoinMapper(PackingListViewModel.BagViewMapper outer, BagView packingList) {
        this.outer = outer;
        this.packingList = packingList;
    }
}
