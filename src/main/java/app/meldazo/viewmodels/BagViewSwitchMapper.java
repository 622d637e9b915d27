/*
 * Third link of the item list's switchMap chain: for each selected bag it switches to the selected
 * category, handing on a BagKeySwitchMapper that holds the bag.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import app.meldazo.database2.BagView;
import app.meldazo.database2.SelectedBag;

/** Keeps the bag view and follows the selected category for each selected bag. */
public final class BagViewSwitchMapper<I, O> implements Function {
    public final CurrentListSwitchMapper parentSource;
    public final BagView bagView;

    public BagViewSwitchMapper(CurrentListSwitchMapper parentSource, BagView bagView) {
        this.parentSource = parentSource;
        this.bagView = bagView;
    }

    @Override
    public Object apply(Object o) {
        // Two parentSource links and outer lead back to the view model.
        return Transformations.switchMap(parentSource.parentSource.outer.selectedCategoryLive, new BagKeySwitchMapper<>(this, (SelectedBag) o));
    }
}
