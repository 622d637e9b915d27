/*
 * Fourth link of the item list's switchMap chain: it keeps the selected bag and turns each
 * selected category into a switch over the weight sort.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;

/** Keeps the selected bag and follows the weight sort for each selected category. */
public final class BagKeySwitchMapper<I, O> implements Function {
    public final BagViewSwitchMapper parentSource;
    public final SelectedBag bagFilter;

    public BagKeySwitchMapper(BagViewSwitchMapper parentSource, SelectedBag bagFilter) {
        this.parentSource = parentSource;
        this.bagFilter = bagFilter;
    }

    @Override
    public Object apply(Object o) {
        // Three parentSource links and outer lead back to the view model. A null category passes
        // the cast unchanged.
        return Transformations.switchMap(parentSource.parentSource.parentSource.outer.sortByWeightLive, new ListItemsSwitchMapper<>(this, (SelectedCategory) o));
    }
}
