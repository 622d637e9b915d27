/*
 * Shows the items chosen by the categoryId argument in a RecyclerView and acts on them through
 * dialogs. onCreateView inflates the data-bound layout. onActivityCreated then builds the
 * ItemListViewModel, wires an ItemAdapter2 whose callbacks open the editor, open a context menu or
 * launch a checked update, and observes the item list, trip start and archived flag. The context
 * menu and the delete and remove dialogs call back into the listener methods below. Each of these
 * shows a further dialog or message, or calls deleteItem or removeItem on the view model, so they
 * rely on onActivityCreated having run.
 */
package app.meldazo.itemlist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.adapters.ItemAdapter2;
import app.meldazo.database2.BagView;
import app.meldazo.database2.CurrentList;
import app.meldazo.database2.ItemOnList;
import app.meldazo.databinding.FragmentItemListBinding;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.DeleteItemDialogFragment;
import app.meldazo.dialog.ItemContextMenuDialogFragment;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.dialog.RemoveItemDialogFragment;
import app.meldazo.viewmodels.ItemListViewModel;
import app.meldazo.viewmodels.OnItemCheckedTask;
import app.viewmodel.factories.NotesViewModelFactory;

import java.util.Calendar;

import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.Navigation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A fragment representing a list of Items.
 */
public final class ItemListFragment extends Fragment implements ItemContextMenuDialogFragment.ItemDialogListener, DeleteAlertDialogFragment.DeleteDialogListener, RemoveItemDialogFragment.RemoveItemDialogListener, DeleteItemDialogFragment.DeleteItemDialogListener {

    /**
     * Set in onCreateView; onActivityCreated reads its listRecyclerView, so the view must already
     * exist.
     */
    public FragmentItemListBinding binding;
    /**
     * The binding's list view, given the adapter, a vertical layout and dividers.
     */
    public RecyclerView itemsRecyclerView;
    /**
     * Assigned in onActivityCreated. The click and checked callbacks and most dialog handlers read
     * it.
     */
    public ItemListViewModel itemListViewModel;

    /**
     * Request code passed to setTargetFragment for each dialog whose result comes back to this
     * fragment.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so input comes
     * only from the arguments bundle.
     */
    public ItemListFragment() {
    }

    /**
     * Inflates with attachToParent false because the host adds the returned root itself. The view
     * lifecycle owner stops bound LiveData updates once the view is destroyed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {

        binding = (FragmentItemListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_item_list, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireArguments throws if the fragment has no arguments; getInt returns 0 if only the
        // categoryId key is absent.
        int categoryId = requireArguments().getInt("categoryId");
        Activity activity = getActivity();
        // getActivity is null when the fragment is not attached, and the factory needs the
        // application.
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();

        //Use factory to pass the category id to the ViewModel
        ViewModelProvider.Factory factory = new NotesViewModelFactory(categoryId, application);
        // Reuse the stored ItemListViewModel or create and store a new one
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = ItemListViewModel.class.getCanonicalName();
        // The provider's default key is built from the canonical name, which local and anonymous
        // classes lack.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Reuses the ItemListViewModel stored under the default key or has the factory build one.
        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(ItemListViewModel.class);
        itemListViewModel = (ItemListViewModel) viewModel;

        //Setup adapter
        Context context = getContext();
        // Callbacks in order: open the editor, open the context menu, apply a checked change. Each
        // returns Unit because the adapter takes Kotlin function types.
        final ItemAdapter2 itemAdapter2 = new ItemAdapter2(
                (item, itemView) -> {
                    CurrentList selectedList = requireItemListViewModel().selectedList.getValue();
                    // Without a selected list there is no listId for the editor, so the click does
                    // nothing.
                    if (selectedList == null) return Unit.INSTANCE;

                    BagView tripView = requireItemListViewModel().tripInfo.getValue();
                    ItemListViewModel itemListViewModel =
                            requireItemListViewModel();
                    // A null trip info counts as category view. With bag view on, the item's bag
                    // is recorded; otherwise its category is recorded, before navigating.
                    if (tripView != null ? tripView.bagView : false) { //item bag view
                        itemListViewModel.repository.insertBag(item.bagId);
                    } else { //category view
                        itemListViewModel.repository.insertCategory(item.itemCategory);
                    }

                    // Looks up the NavController from the clicked view's hierarchy.
                    NavController navController = Navigation.findNavController(itemView);
                    Bundle bundle = new Bundle();
                    bundle.putInt("listId", selectedList.listId);
                    bundle.putInt("itemId", item.itemId);
                    // The keys match those ItemEditorFragmentArgs.fromBundle reads. For list 3 and
                    // item 12 the editor gets listId=3 and itemId=12.
                    navController.navigate(R.id.action_listContainerFragment_to_itemEditorFragment, bundle, null);
                    return Unit.INSTANCE;
                },

                item -> {
                    Fragment fragment = ItemListFragment.this;
                    ItemContextMenuDialogFragment dialogFragment = new ItemContextMenuDialogFragment();
                    Bundle bundle = new Bundle();
                    // Passed as a Parcelable in the arguments, so the dialog can read the item
                    // back after being re-created.
                    bundle.putParcelable("item", item);
                    dialogFragment.setArguments(bundle);
                    // A child of this fragment, since the dialog reports to its parent fragment.
                    dialogFragment.show(getChildFragmentManager(), "ItemDialogFragment");

                    return Unit.INSTANCE;
                },

                (item, itemChecked) -> {
                    // Update the item's checked state in the view model's scope
                    BuildersKt.launch(ViewModelKt.getViewModelScope(itemListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new OnItemCheckedTask(itemListViewModel, item, itemChecked, null));

                    return Unit.INSTANCE;
                });

        //Set adapter
        itemsRecyclerView = binding.listRecyclerView;
        FragmentActivity hostActivity = getActivity();
        // Vertical linear layout; the divider below uses the same VERTICAL orientation, so lines
        // fall between rows.
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        itemsRecyclerView.setAdapter(itemAdapter2);

        //Set divider
        itemsRecyclerView.addItemDecoration(new
                DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // With no item animator, list updates and checked toggles redraw without change
        // animations.
        itemsRecyclerView.setItemAnimator(null);

        //Subscribe to changes in list of items selected to be displayed
        itemListViewModel.listItems.observe(getViewLifecycleOwner(), new ItemListObserver(itemAdapter2));
        // Observed so that onItemDelete and onItemEdit read the current trip start and archived flag
        itemListViewModel.tripStart.observe(getViewLifecycleOwner(), start -> { });
        itemListViewModel.isListArchived.observe(getViewLifecycleOwner(), archived -> { });

    }

    /**
     * Chooses by trip state. A list that is not archived and whose trip start is at or before now
     * gets a RemoveItemDialogFragment, which reports back to this fragment's listener methods.
     * Otherwise the item is removed at once with a null reason. Example: start yesterday and not
     * archived gives the dialog. Start tomorrow, a null start or an archived list gives
     * removeItem(itemId, listId, null).
     */
    @Override
    public void onItemDelete(DialogFragment dialog, ItemOnList item) {
        Calendar now = Calendar.getInstance();
        Calendar listStart = itemListViewModel.tripStart.getValue();
        Boolean isListArchived = itemListViewModel.isListArchived.getValue();
        // A null archived flag, as before the LiveData has a value, is read as not archived.
        if (isListArchived == null) isListArchived = false;
        if ((!isListArchived) && listStart != null && listStart.getTimeInMillis() <= now.getTimeInMillis()) {
            int itemId = item.itemId;
            int listId = item.listId;
            RemoveItemDialogFragment dialogFragment = new RemoveItemDialogFragment();
            Bundle args = new Bundle();
            args.putInt("itemId", itemId);
            args.putInt("listId", listId);
            dialogFragment.setArguments(args);
            // The target fragment lets the dialog reach this listener, since it is shown on the
            // parent manager rather than as a child.
            dialogFragment.setTargetFragment(this, DEFAULT_REQUEST_CODE);
            dialogFragment.show(getParentFragmentManager(), "RemoveItemDialogFragment");
        } else {
            itemListViewModel.removeItem(item.itemId, item.listId, null);
        }
    }

    /**
     * Ignores both ids and only shows the no_deletion_selection message, so nothing is deleted
     * here.
     */
    @Override
    public void onItemDeleted(DialogFragment dialog, Integer itemId,
                              Integer listId) {
        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("stringRes", R.string.no_deletion_selection);
        dialogFragment.setArguments(args);
        dialogFragment.show(getParentFragmentManager(), "AlertDialog");
    }

    /**
     * An empty reason shows the deleted_reason_missing_alert message and deletes nothing. A
     * non-empty reason deletes only when both ids are non-null.
     */
    @Override
    public void onItemDeletedWithReason(DialogFragment dialog, Integer itemId,
                                        Integer listId,
                                        String otherReason) {
        if (otherReason.length() == 0) {
            MessageDialogFragment dialogFragment = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt("stringRes", R.string.deleted_reason_missing_alert);
            dialogFragment.setArguments(args);
            dialogFragment.show(getParentFragmentManager(), "AlertDialog");
        } else if (itemId != null && listId != null) {
            itemListViewModel.deleteItem(itemId, listId, otherReason);
        }
    }

    /**
     * Deletes with a null reason; a null item id or list id makes it do nothing.
     */
    @Override
    public void onItemJustDeleted(DialogFragment dialog, Integer itemId,
                                  Integer listId) {
        if (itemId != null && listId != null) {
            ItemListViewModel itemListViewModel = this.itemListViewModel;
            itemListViewModel.deleteItem(itemId, listId, null);
        }
    }

    /**
     * Only the item id arrives here, so deleteItem gets null for both the list id and the reason.
     */
    @Override
    public void onDeleteConfirmed(DialogFragment dialog, int itemId) {
        ItemListViewModel itemListViewModel = this.itemListViewModel;
        itemListViewModel.deleteItem(itemId, null, null);
    }

    /**
     * Only shows the no_removal_selection message under the OKAlertDialog tag; nothing is removed.
     */
    @Override
    public void onItemRemoveDefault(DialogFragment dialog, Integer itemId,
                                    Integer listId) {
        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("stringRes", R.string.no_removal_selection);
        dialogFragment.setArguments(args);
        dialogFragment.show(getParentFragmentManager(), "OKAlertDialog");
    }

    /**
     * The reason is the lost string from resources, so the text passed follows the current locale.
     */
    @Override
    public void onItemLost(DialogFragment dialog, Integer itemId,
                           Integer listId) {
        String reason = getString(R.string.lost);
        if (itemId != null && listId != null) {
            itemListViewModel.deleteItem(itemId, listId, reason);
        }
    }

    /**
     * Same flow as onItemLost, with the stolen string as the reason.
     */
    @Override
    public void onItemStolen(DialogFragment dialog, Integer itemId,
                             Integer listId) {
        String reason = getString(R.string.stolen);
        if (itemId != null && listId != null) {
            itemListViewModel.deleteItem(itemId, listId, reason);
        }
    }

    /**
     * Deletes with the used_up string; onItemUsedUp2 passes the same reason to removeItem instead.
     */
    @Override
    public void onItemUsedUp(DialogFragment dialog, Integer itemId,
                             Integer listId) {
        String reason = getString(R.string.used_up);
        if (itemId != null && listId != null) {
            itemListViewModel.deleteItem(itemId, listId, reason);
        }
    }

    /**
     * Same reason and null checks as onItemUsedUp, but goes through removeItem rather than
     * deleteItem.
     */
    @Override
    public void onItemUsedUp2(DialogFragment dialog, Integer itemId,
                             Integer listId) {
        String reason = getString(R.string.used_up);
        if (itemId != null && listId != null) {
            itemListViewModel.removeItem(itemId, listId, reason);
        }
    }

    /**
     * Mirrors onItemDeletedWithReason for removal. Empty text shows removed_reason_missing_alert;
     * otherwise removeItem gets the typed reason when both ids are present.
     */
    @Override
    public void onItemRemovedWithReason(DialogFragment dialog, Integer itemId,
                                        Integer listId,
                                        String otherReason) {
        if (otherReason.length() == 0) {
            MessageDialogFragment dialogFragment = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt("stringRes", R.string.removed_reason_missing_alert);
            dialogFragment.setArguments(args);
            dialogFragment.show(getParentFragmentManager(), "AlertDialog");
        } else if (itemId != null && listId != null) {
            itemListViewModel.removeItem(itemId, listId, otherReason);
        }
    }

    /**
     * Removes with a null reason only when both ids are present.
     */
    @Override
    public void onItemJustRemoved(DialogFragment dialog, Integer itemId,
                                  Integer listId) {
        if (itemId != null && listId != null) {
            itemListViewModel.removeItem(itemId, listId, null);
        }
    }

    /**
     * Uses the same trip test as onItemDelete. A started trip on a list that is not archived opens
     * DeleteItemDialogFragment with item and list ids. Otherwise it opens a
     * DeleteAlertDialogFragment with delete_item_message and only objectId, matching
     * onDeleteConfirmed's single item id. Example: an archived list and item 12 show the alert
     * with objectId=12.
     */
    @Override
    public void onItemEdit(DialogFragment dialog, ItemOnList item) {
        Calendar today = Calendar.getInstance();
        Calendar listStart = itemListViewModel.tripStart.getValue();
        Boolean valueToCast = itemListViewModel.isListArchived.getValue();
        // A null archived flag counts as false, as in onItemDelete.
        if (valueToCast == null) valueToCast = false;
        boolean isListArchived = valueToCast;
        if ((!isListArchived) && listStart != null && listStart.getTimeInMillis() <= today.getTimeInMillis()) {
            int itemId = item.itemId;
            int listId = item.listId;
            DeleteItemDialogFragment dialogFragment = new DeleteItemDialogFragment();
            Bundle args = new Bundle();
            args.putInt("itemId", itemId);
            args.putInt("listId", listId);
            dialogFragment.setArguments(args);
            dialogFragment.setTargetFragment(this, DEFAULT_REQUEST_CODE);
            dialogFragment.show(getParentFragmentManager(), "DeleteItemDialogFragment");
        } else {
            int itemId = item.itemId;
            DeleteAlertDialogFragment dialogFragment =
                    new DeleteAlertDialogFragment(R.string.delete_item_message);
            Bundle args = new Bundle();
            args.putInt("objectId", itemId);
            dialogFragment.setArguments(args);
            dialogFragment.setTargetFragment(this, DEFAULT_REQUEST_CODE);
            dialogFragment.show(getParentFragmentManager(), "DeleteAlertDialogFragment");
        }
    }

    /**
     * Returns the field as is. It is assigned in onActivityCreated before the adapter that calls this is created.
     */
    private ItemListViewModel requireItemListViewModel() {
        return this.itemListViewModel;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
