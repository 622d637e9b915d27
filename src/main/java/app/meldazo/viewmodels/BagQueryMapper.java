/*
 * First stage of the bag and category name chain: it keeps the owner and CurrentList it was built
 * with, and for each BagView received it switches to the view model's selectedBag stream through a
 * BagListMapper that keeps that BagView.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentList;
import androidx.lifecycle.Transformations;

public final class BagQueryMapper<I, O> implements androidx.arch.core.util.Function {

    public final CurrentList bag;
    public final ListOwner owner;

    public BagQueryMapper(ListOwner listOwner, CurrentList currentList) {
        this.owner = listOwner;
        this.bag = currentList;
    }

    @Override
    public final Object apply(Object obj) {
        BagView bagView = (BagView) obj;
        return Transformations.switchMap(this.owner.viewModel.selectedBag, new BagListMapper(this, bagView));
    }
}
