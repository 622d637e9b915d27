/*
 * Second link of the quantity chain: for each selected bag it switches to the parent's
 * selectedCategory stream, and hands TotalQuantityMapper both that bag and the toggle captured one
 * step earlier.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.SelectedBag;
import app.meldazo.database.ViewToggle;
import androidx.lifecycle.Transformations;

public final class BagTotalSwitchMap<I, O> implements p.c.a.c.a {
    public final BagSwitchMap parent;
    public final ViewToggle bag;

    @Override
    public Object a(Object obj) {
        SelectedBag selectedBag = (SelectedBag) obj;
        return Transformations.switchMap(this.parent.parent.this$0.selectedCategory, new TotalQuantityMapper<>(this, selectedBag));
    }

    public BagTotalSwitchMap(BagSwitchMap bagSwitchMap, ViewToggle toggle) {
        this.parent = bagSwitchMap;
        this.bag = toggle;
    }
}
