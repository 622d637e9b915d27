package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentList;

/**
 * ListBagsMapper reads bag and owner from here through three mapper hops, so both fields must stay
 * set.
 */
public final class BagQueryMapper<I, O> implements p.c.a.c.a {

    public final CurrentList bag;
    public final ListOwner owner;

    public BagQueryMapper(ListOwner listOwner, CurrentList currentList) {
        this.owner = listOwner;
        this.bag = currentList;
    }

    @Override
    public final Object a(Object obj) {
        BagView bagView = (BagView) obj;
        return p.o.a.i(this.owner.viewModel.sortByWeight, new BagListMapper(this, bagView));
    }
}
