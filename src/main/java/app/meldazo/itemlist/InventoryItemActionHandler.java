/*
 * Turns a tapped inventory row into an action, with the code fixed at construction choosing the
 * behaviour: 0 opens the item's context menu dialog, 1 raises the quantity and 2 lowers it. Codes
 * 1 and 2 fetch the view model from the owning list fragment and launch a coroutine in that view
 * model's scope, so the work is cancelled when the view model is cleared. The fragment is stored
 * as Object and cast where it is used, so it must be an InventoryItemListFragment.
 */
package app.meldazo.itemlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.meldazo.R;
import app.meldazo.database2.ItemForInventory;
import app.meldazo.dialog.InventoryItemContextMenuDialogFragment;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.viewmodels.InventoryItemListViewModel;
import app.meldazo.viewmodels.ItemQuantityIncreasedCoroutine;
import app.meldazo.viewmodels.ItemRemovedContinuation;
import app.meldazo.viewmodels.OnItemAddedToListAction;
import app.meldazo.viewmodels.OnItemQuantityDecreasedAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class InventoryItemActionHandler extends Lambda<Unit> implements Function1<ItemForInventory, Unit> {

    /**
     * Selects the branch in invoke; only 0, 1 and 2 are handled.
     */
    public final int action;
    public final Object fragment;

    public InventoryItemActionHandler(int action, Object fragment) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ItemForInventory item) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(item, "item");
                Fragment fragment = (InventoryItemListFragment) this.fragment;
                InventoryItemContextMenuDialogFragment itemDialog = new InventoryItemContextMenuDialogFragment();
                Bundle args = new Bundle();
                // The item goes to the dialog as a parcelable argument, and the list fragment,
                // which implements ItemDialogListener, is set as the dialog's target.
                args.putParcelable("item", item);
                itemDialog.setArguments(args);
                itemDialog.setTargetFragment(fragment, 0);
                itemDialog.show(fragment.getParentFragmentManager(), "ItemDialogFragment");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(item, "item");
                // Without a selected bag the quantity is not changed: only a missing-bag alert is
                // shown and no coroutine is launched.
                if (item.selectedBagId == null) {
                    MessageDialogFragment message = MessageDialogFragment.newInstance(R.string.missing_bag_alert);
                    message.show(((InventoryItemListFragment) this.fragment).getParentFragmentManager(), "dialog");
                } else if (item.itemQuantity == null) {
                    InventoryItemListViewModel viewModel = InventoryItemListFragment.getViewModel((InventoryItemListFragment) this.fragment);
                    // requireNonNull throws if the fragment has no view model yet, which is the
                    // case before its onActivityCreated has run.
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(item, "item");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnItemAddedToListAction(viewModel, item, null));
                } else {
                    InventoryItemListViewModel viewModel2 = InventoryItemListFragment.getViewModel((InventoryItemListFragment) this.fragment);
                    Objects.requireNonNull(viewModel2);
                    Intrinsics.checkNotNullParameter(item, "item");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemQuantityIncreasedCoroutine(viewModel2, item, null));
                }
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(item, "item");
                Integer quantity = item.itemQuantity;
                // Decreasing needs a quantity; a null value makes checkNotNull throw a
                // NullPointerException.
                Intrinsics.checkNotNull(quantity);
                // Example: quantity 3 or 2 launches the decrease task, while quantity 1, or any
                // lower value, launches the removal task.
                if (quantity.intValue() > 1) {
                    InventoryItemListViewModel viewModel3 = InventoryItemListFragment.getViewModel((InventoryItemListFragment) this.fragment);
                    Objects.requireNonNull(viewModel3);
                    Intrinsics.checkNotNullParameter(item, "item");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnItemQuantityDecreasedAction(viewModel3, item, null));
                } else {
                    InventoryItemListViewModel viewModel4 = InventoryItemListFragment.getViewModel((InventoryItemListFragment) this.fragment);
                    Objects.requireNonNull(viewModel4);
                    Intrinsics.checkNotNullParameter(item, "item");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemRemovedContinuation(viewModel4, item, null));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

}
