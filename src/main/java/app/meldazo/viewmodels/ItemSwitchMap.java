/*
 * For each selected category it switches to the sort toggle stream, and hands ItemListSwitchMap
 * the category together with the bag filter captured at construction, so a change of category, bag
 * or sort each rebuilds the item list query.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;
import androidx.lifecycle.Transformations;

public final class ItemSwitchMap<I, O> implements p.c.a.c.a {
    public final TemplateBagSwitchMap parent;
    public final SelectedBag filter;

    @Override
    public Object a(Object obj) {
        SelectedCategory category = (SelectedCategory) obj;
        return Transformations.switchMap(this.parent.toggleSwitchMap.templateSwitchMap.this$0.sortToggle, new ItemListSwitchMap<>(this, category));
    }

    public ItemSwitchMap(TemplateBagSwitchMap templateBagSwitchMap, SelectedBag selectedBag) {
        this.parent = templateBagSwitchMap;
        this.filter = selectedBag;
    }
}
