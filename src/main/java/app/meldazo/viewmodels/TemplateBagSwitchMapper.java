/*
 * Second step of the chain begun by ItemTemplateViewModel.Lookup. For each bag view it switches to
 * the selected-bag LiveData and builds a BagListFilterMapper carrying itself and the bag view. It
 * keeps the template from the first step, which BagCategoryFilterMapper reads from here.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentTemplate;

public final class TemplateBagSwitchMapper<I, O> implements Function {
    public final ItemTemplateViewModel.Lookup parent;
    public final CurrentTemplate template;

    @Override
    public Object apply(Object o) {
        BagView bagView = (BagView) o;
        return Transformations.switchMap(parent.owner.selectedPackingListItem, new BagListFilterMapper<>(this, bagView));
    }

    public TemplateBagSwitchMapper(ItemTemplateViewModel.Lookup parent, CurrentTemplate template) {
        this.parent = parent;
        this.template = template;
    }
}
