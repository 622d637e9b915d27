/*
 * Turns a tapped template row into a quantity change, with the code fixed at construction choosing
 * increase (0) or decrease (1). Each change fetches the BagItemsViewModel from the owning
 * InventoryTemplateItemListFragment and launches a coroutine in that view model's scope, so
 * pending work is cancelled when the view model is cleared. The fragment is held as Object and
 * cast where it is used, so it must be of that type.
 */
package app.meldazo.itemlist;

import app.meldazo.R;
import app.meldazo.database2.ItemForTemplateAndInventory;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.viewmodels.BagItemsViewModel;
import app.meldazo.viewmodels.DecreaseItemQuantityAction;
import app.meldazo.viewmodels.IncreaseItemQuantityAction;
import app.meldazo.viewmodels.ItemAddedToTemplateCoroutine;
import app.meldazo.viewmodels.RemovedItemSaveJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TemplateItemActionHandler extends Lambda<Unit> implements Function1<ItemForTemplateAndInventory, Unit> {

    /**
     * Selects the branch in invoke; only 0 and 1 are handled.
     */
    public final int action;
    public final Object fragment;

    public TemplateItemActionHandler(int action, Object fragment) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ItemForTemplateAndInventory item) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(item, "item");
                // With no bag selected, only an alert is shown and no coroutine is launched.
                if (item.selectedBagId == null) {
                    MessageDialogFragment message = MessageDialogFragment.newInstance(R.string.missing_bag_alert);
                    message.show(((InventoryTemplateItemListFragment) this.fragment).getParentFragmentManager(), "dialog");
                } else if (item.itemQuantity == null) {
                    BagItemsViewModel viewModel = InventoryTemplateItemListFragment.getViewModel((InventoryTemplateItemListFragment) this.fragment);
                    // requireNonNull throws if the fragment's view model has not been assigned
                    // yet.
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(item, "item");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemAddedToTemplateCoroutine(viewModel, item, null));
                } else {
                    BagItemsViewModel viewModel2 = InventoryTemplateItemListFragment.getViewModel((InventoryTemplateItemListFragment) this.fragment);
                    Objects.requireNonNull(viewModel2);
                    Intrinsics.checkNotNullParameter(item, "item");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IncreaseItemQuantityAction(viewModel2, item, null));
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(item, "item");
                Integer quantity = item.itemQuantity;
                // Decreasing needs a quantity; a null value makes checkNotNull throw a
                // NullPointerException.
                Intrinsics.checkNotNull(quantity);
                // Example: quantity 4 launches the decrease task, while quantity 1, or any lower
                // value, launches the removal task.
                if (quantity.intValue() > 1) {
                    BagItemsViewModel viewModel3 = InventoryTemplateItemListFragment.getViewModel((InventoryTemplateItemListFragment) this.fragment);
                    Objects.requireNonNull(viewModel3);
                    Intrinsics.checkNotNullParameter(item, "item");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DecreaseItemQuantityAction(viewModel3, item, null));
                } else {
                    BagItemsViewModel viewModel4 = InventoryTemplateItemListFragment.getViewModel((InventoryTemplateItemListFragment) this.fragment);
                    Objects.requireNonNull(viewModel4);
                    Intrinsics.checkNotNullParameter(item, "item");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemovedItemSaveJob(viewModel4, item, null));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

}
