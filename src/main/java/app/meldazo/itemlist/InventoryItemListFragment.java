/*
 * Shows the inventory items of one category in a scrolling list and wires each row to editing, a
 * context menu, quantity changes and deletion. onCreateView inflates the view, and
 * onActivityCreated then builds the view model from the fragment arguments, connects the adapter's
 * four callbacks and starts observing the view model's live data. The fragment implements the
 * listener interfaces of the context menu and delete dialogs: picking an action opens a delete
 * confirmation, and confirming launches a delete task in the view model's scope. The binding and
 * RecyclerView fields hold values only between onCreateView and onDestroyView.
 */
package app.meldazo.itemlist;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.adapters.InventoryItemAdapter;
import app.meldazo.database2.ItemForInventory;
import app.meldazo.databinding.ItemsListBinding;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.InventoryItemContextMenuDialogFragment;
import app.meldazo.viewmodels.DeleteItemTask;
import app.meldazo.viewmodels.InventoryItemListViewModel;
import app.viewmodel.factories.PlayerViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.Navigation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * This fragment displays a list of items in a View that can be scrolled.
 */
public final class InventoryItemListFragment extends Fragment
        implements InventoryItemContextMenuDialogFragment.ItemDialogListener,
        DeleteAlertDialogFragment.DeleteDialogListener {

    public static final int REQUEST_CODE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window it is null.
     */
    public ItemsListBinding binding;
    public RecyclerView itemsRecyclerView;
    /**
     * Set in onActivityCreated; getViewModel and the adapter callbacks read it, so they must not
     * run before then.
     */
    public InventoryItemListViewModel inventoryItemListViewModel;

    /**
     * The binding is kept in a field because onActivityCreated later reads
     * binding.itemsRecyclerView from it; onActivityCreated depends on the binding set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = ItemsListBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so both view references are dropped here rather than
        // kept pointing at destroyed views; onActivityCreated sets the RecyclerView again.
        itemsRecyclerView = null;
        binding = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getInt gives 0 if categoryId is missing, and requireArguments throws
        // IllegalStateException if the fragment has no arguments at all.
        int categoryArg = requireArguments().getInt("categoryId");
        boolean addingToList = requireArguments().getBoolean("addingToList", false);

        // Create viewModel using a factory to pass in the required categoryArg.
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        // ViewModelProvider uses this factory only when the fragment has no stored model yet, so a
        // model that is already kept keeps the category and flag it was created with.
        PlayerViewModelFactory viewModelFactory = new PlayerViewModelFactory(categoryArg, addingToList, application);

        // Reuse the view model kept in this fragment's store, or create and store a new one.
        InventoryItemListViewModel model = new ViewModelProvider(this, viewModelFactory).get(InventoryItemListViewModel.class);
        inventoryItemListViewModel = model;

        // When user clicks on an item in the list, go to the item editor screen.
        Function2<ItemForInventory, View, Unit> itemInteractionHandler = new Function2<ItemForInventory, View, Unit>() {
            @Override
            public Unit invoke(ItemForInventory item, View itemView) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                InventoryItemListViewModel viewModel = getViewModel(InventoryItemListFragment.this);
                // The tapped item's category becomes the view model's current category before
                // navigating away.
                int categoryId = item.itemCategory;
                viewModel.currentCategoryId.setValue(categoryId);

                NavController navController = Navigation.findNavController(itemView);
                Intrinsics.checkExpressionValueIsNotNull(navController, "Navigation.findNavController(this)");
                int itemId = item.itemId;
                Bundle args = new Bundle();
                // Every call from this screen sends the editor listId -1, together with the tapped
                // item's id.
                args.putInt("listId", -1);
                args.putInt("itemId", itemId);
                navController.navigate(R.id.action_inventoryContainerFragment_to_itemEditorFragment, args, null);
                return Unit.INSTANCE;
            }
        };

        // When user clicks the menu icon on an item, display a context menu dialog for the item.
        Function1<ItemForInventory, Unit> menuInteractionHandler = new InventoryItemActionHandler(0, this);
        // Codes 1 and 2 select the increase and decrease branches of InventoryItemActionHandler.
        Function1<ItemForInventory, Unit> increaseQuantityHandler =
                new InventoryItemActionHandler(1, this);
        Function1<ItemForInventory, Unit> decreaseQuantityHandler =
                new InventoryItemActionHandler(2, this);

        // The adapter takes the handlers by position, so this order must match its constructor:
        // row tap, menu, increase, decrease.
        final InventoryItemAdapter adapter = new InventoryItemAdapter(
                itemInteractionHandler,
                menuInteractionHandler,
                increaseQuantityHandler,
                decreaseQuantityHandler
        );
        itemsRecyclerView = binding.itemsRecyclerView;
        FragmentActivity hostActivity = getActivity();
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        itemsRecyclerView.setAdapter(adapter);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL);
        itemsRecyclerView.addItemDecoration(dividerDecoration);
        // With no item animator, list updates redraw rows without change or move animations.
        itemsRecyclerView.setItemAnimator(null);

        // Observing with the view lifecycle owner stops updates when the view is destroyed and
        // avoids piling up observers when the view is recreated.
        inventoryItemListViewModel.filteredItemsLiveData.observe(getViewLifecycleOwner(), new InventoryListObserver(adapter));

        inventoryItemListViewModel.summaryOptionTrigger.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                Boolean deleted = (Boolean) object;
                // LiveData hands its latest value to each new observer, so the flag is reset to
                // false after the toast; otherwise the toast would show again when the view is
                // recreated. A null value is ignored.
                if (deleted != null && deleted) {
                    Toast.makeText(
                            InventoryItemListFragment.this.getContext(),
                            R.string.item_deleted,
                            Toast.LENGTH_SHORT
                    ).show();
                    getViewModel(InventoryItemListFragment.this).summaryOptionTrigger.setValue(Boolean.FALSE);
                }
            }
        });
    }

    /**
     * Handle confirmation of item delete.
     */
    @Override
    public void onDeleteConfirmed(DialogFragment dialog, int itemId) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The delete runs as a coroutine in the view model's scope, and the toast below is shown
        // at once, without waiting for the delete to finish.
        BuildersKt.launch(ViewModelKt.getViewModelScope(inventoryItemListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DeleteItemTask(inventoryItemListViewModel, itemId, null));
        Toast.makeText(this.getContext(), R.string.item_deleted, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ask for confirmation before deleting the item.
     */
    @Override
    public void onItemActionSelected(DialogFragment dialog, ItemForInventory item) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(item, "item");
        final int itemId = item.itemId;
        final DeleteAlertDialogFragment deleteDialog = new DeleteAlertDialogFragment(
                R.string.delete_inventory_item_message);
        Bundle args = new Bundle();
        // The item id travels as objectId, and the dialog's target is this fragment, which
        // implements DeleteDialogListener.
        args.putInt("objectId", itemId);
        deleteDialog.setArguments(args);
        deleteDialog.setTargetFragment(this, 0);
        deleteDialog.show(this.getParentFragmentManager(), "DeleteAlertDialogFragment");
    }

    /**
     * Static accessor used by the action handlers; it returns null until onActivityCreated has
     * run.
     */
    public static final InventoryItemListViewModel getViewModel(InventoryItemListFragment fragment) {
        return fragment.inventoryItemListViewModel;
    }

}
