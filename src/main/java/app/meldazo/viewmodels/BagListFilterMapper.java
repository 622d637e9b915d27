/*
 * Third step of the switchMap chain begun by ItemTemplateViewModel.Lookup. Given the selected bag,
 * it switches to the view model's selectedPackingList (the selected category). It then passes
 * itself and the bag to BagCategoryFilterMapper, which picks the query.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import app.meldazo.database2.BagView;
import app.meldazo.database2.SelectedBag;

public final class BagListFilterMapper<I, O> implements Function {
    public final TemplateBagSwitchMapper parent;
    /**
     * Bag view captured by TemplateBagSwitchMapper; BagCategoryFilterMapper reads it through this
     * mapper.
     */
    public final BagView packingList;

    @Override
    public Object apply(Object o) {
        SelectedBag bag = (SelectedBag) o;
        return Transformations.switchMap(parent.parent.owner.selectedPackingList, new BagCategoryFilterMapper<>(this, bag));
    }

    public BagListFilterMapper(TemplateBagSwitchMapper parent, BagView packingList) {
        this.parent = parent;
        this.packingList = packingList;
    }
}
