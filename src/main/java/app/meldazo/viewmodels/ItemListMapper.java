/*
 * Holds a CurrentTemplate and a ListOwnerHolder, and in a, for each BagView it receives, switches
 * to the view model's bagView stream with a ListQueryMapper that keeps that BagView, so the next
 * stage sees both.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentTemplate;
import androidx.lifecycle.Transformations;

public final class ItemListMapper<I, O> implements p.c.a.c.a {

    public final CurrentTemplate filter;
    public final ListOwnerHolder owner;

    public ItemListMapper(ListOwnerHolder listOwnerHolder, CurrentTemplate currentTemplate) {
        this.owner = listOwnerHolder;
        this.filter = currentTemplate;
    }

    @Override
    public final Object a(Object obj) {
        BagView bagView = (BagView) obj;
        return Transformations.switchMap(this.owner.viewModel.bagView, new ListQueryMapper(this, bagView));
    }
}
