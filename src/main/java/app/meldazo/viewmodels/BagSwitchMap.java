/*
 * Turns each view toggle value into LiveData that follows the parent's selectedBag through
 * BagTotalSwitchMap, so any toggle change drops the old chain and rebuilds the bag, category and
 * quantity lookups; source keeps the list those lookups later query.
 */
package app.meldazo.viewmodels;

import app.meldazo.database.SelectedList;
import app.meldazo.database.ViewToggle;
import androidx.lifecycle.Transformations;

public final class BagSwitchMap<I, O> implements p.c.a.c.a {
    public final TemplateContainerParent parent;
    public final SelectedList source;

    @Override
    public Object a(Object obj) {
        ViewToggle toggle = (ViewToggle) obj;
        return Transformations.switchMap(this.parent.this$0.selectedBag, new BagTotalSwitchMap<>(this, toggle));
    }

    public BagSwitchMap(TemplateContainerParent templateContainerParent, SelectedList selectedList) {
        this.parent = templateContainerParent;
        this.source = selectedList;
    }
}
