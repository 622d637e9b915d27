package app.meldazo.itemlist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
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

/**
 * A fragment representing a list of Items.
 */
public final class ItemListFragment extends Fragment implements ItemContextMenuDialogFragment.ItemDialogListener, DeleteAlertDialogFragment.DeleteDialogListener, RemoveItemDialogFragment.RemoveItemDialogListener, DeleteItemDialogFragment.DeleteItemDialogListener {

    public FragmentItemListBinding binding;
    public RecyclerView itemsRecyclerView;
    public ItemListViewModel itemListViewModel;

    /**
     * Every dialog opened from this fragment is given this request code.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    public ItemListFragment() {
    }

    @Override
    public View H0(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {

        binding = (FragmentItemListBinding) ViewDataBinding.f(inflater, R.layout.fragment_item_list, container, false, null);
        binding.o(this);
        return binding.f;
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        G = true;
        int categoryId = g1().getInt("categoryId");
        Activity activity = X();
        // Fail at once, since the application is needed to build the factory below.
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();

        //Use factory to pass the category id to the ViewModel
        p.r.e0.b factory = new NotesViewModelFactory(categoryId, application);
        // Reuse the stored ItemListViewModel or create and store a new one
        p.r.f0 viewModelStore = M();
        // A class without a canonical name cannot form the store key, so it is rejected before any
        // lookup.
        String canonicalName = ItemListViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Reuse an instance already stored under this key if it has the right type. Otherwise the
        // factory builds one and it replaces the stored entry, and b() is called on any entry it
        // displaced.
        p.r.d0 viewModel = viewModelStore.a.get(key);
        if (ItemListViewModel.class.isInstance(viewModel)) {
            if (factory instanceof p.r.e0.e_2) {
                ((p.r.e0.e_2) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof p.r.e0.c ? ((p.r.e0.c) factory).c(key, ItemListViewModel.class) : factory.a(ItemListViewModel.class);
            p.r.d0 previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.b();
            }
        }
        itemListViewModel = (ItemListViewModel) viewModel;

        //Setup adapter
        Context context = a0();
        final ItemAdapter2 itemAdapter2 = new ItemAdapter2(
                (item, itemView) -> {
                    // Without a selected list there is no listId to pass, so the click does
                    // nothing.
                    CurrentList selectedList = requireItemListViewModel().selectedList.d();
                    if (selectedList == null) return s.k.a;

                    BagView tripView = requireItemListViewModel().tripInfo.d();
                    ItemListViewModel itemListViewModel =
                            requireItemListViewModel();
                    // Null trip info counts as category view. The bag or category is stored before
                    // navigating.
                    if (tripView != null ? tripView.bagView : false) { //item bag view
                        itemListViewModel.repository.insertBag(item.bagId);
                    } else { //category view
                        itemListViewModel.repository.insertCategory(item.itemCategory);
                    }

                    NavController navController = p.o.a.c(itemView);
                    Bundle bundle = new Bundle();
                    // These keys must match ItemEditorFragmentArgs.fromBundle, or the editor reads
                    // -1.
                    bundle.putInt("listId", selectedList.listId);
                    bundle.putInt("itemId", item.itemId);
                    navController.g(R.id.action_listContainerFragment_to_itemEditorFragment, bundle, null);
                    return s.k.a;
                },

                item -> {
                    Fragment fragment = ItemListFragment.this;
                    ItemContextMenuDialogFragment dialogFragment = new ItemContextMenuDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", item);
                    dialogFragment.m1(bundle);
                    dialogFragment.s1(fragment, DEFAULT_REQUEST_CODE);
                    dialogFragment.A1(h0(), "ItemDialogFragment");

                    return s.k.a;
                },

                (item, itemChecked) -> {
                    // Update the item's checked state in the view model's scope
                    q.d.b.c.a.P(p.o.a.f(itemListViewModel), null, null,
                            new OnItemCheckedTask(itemListViewModel, item, itemChecked, null), 3, null);

                    return s.k.a;
                });

        //Set adapter
        itemsRecyclerView = binding.listRecyclerView;
        p.o.c.e_2 hostActivity = X();
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        itemsRecyclerView.setAdapter(itemAdapter2);

        //Set divider
        itemsRecyclerView.g(new
                p.w.b.o_2(context, LinearLayoutManager.VERTICAL));
        // A null animator means list updates and check toggles redraw rows with no change
        // animation.
        itemsRecyclerView.setItemAnimator(null);

        //Subscribe to changes in list of items selected to be displayed
        itemListViewModel.listItems.f(r0(), new ItemListObserver(itemAdapter2));

    }

    @Override
    public void onItemDelete(p.o.c.c dialog, ItemOnList item) {
        // Once the trip has started (start at or before now) and the list is not archived, a
        // reason is asked for before removal. Otherwise the item is removed straight away with a
        // null reason. A null archived flag counts as not archived, and a null start as not
        // started.
        Calendar now = Calendar.getInstance();
        Calendar listStart = itemListViewModel.tripStart.d();
        Boolean isListArchived = itemListViewModel.isListArchived.d();
        if (isListArchived == null) isListArchived = false;
        if ((!isListArchived) && listStart != null && listStart.getTimeInMillis() <= now.getTimeInMillis()) {
            int itemId = item.itemId;
            int listId = item.listId;
            RemoveItemDialogFragment dialogFragment = new RemoveItemDialogFragment();
            Bundle args = new Bundle();
            args.putInt("itemId", itemId);
            args.putInt("listId", listId);
            dialogFragment.m1(args);
            dialogFragment.s1(this, DEFAULT_REQUEST_CODE);
            dialogFragment.A1(h0(), "RemoveItemDialogFragment");
        } else {
            itemListViewModel.removeItem(item.itemId, item.listId, null);
        }
    }

    /**
     * Only shows a message. Nothing is deleted here.
     */
    @Override
    public void onItemDeleted(p.o.c.c dialog, Integer itemId,
                              Integer listId) {
        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("stringRes", R.string.no_deletion_selection);
        dialogFragment.m1(args);
        dialogFragment.A1(this.h0(), "AlertDialog");
    }

    @Override
    public void onItemDeletedWithReason(p.o.c.c dialog, Integer itemId,
                                        Integer listId,
                                        String otherReason) {
        // otherReason must be non-null. An empty reason shows an alert and leaves the item in
        // place. Null ids make this a no-op.
        if (otherReason.length() == 0) {
            MessageDialogFragment dialogFragment = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt("stringRes", R.string.deleted_reason_missing_alert);
            dialogFragment.m1(args);
            dialogFragment.A1(this.h0(), "AlertDialog");
        } else if (itemId != null && listId != null) {
            itemListViewModel.deleteItem(itemId, listId, otherReason);
        }
    }

    @Override
    public void onItemJustDeleted(p.o.c.c dialog, Integer itemId,
                                  Integer listId) {
        // Null ids make this a no-op. Otherwise the item is deleted with no reason.
        if (itemId != null && listId != null) {
            ItemListViewModel itemListViewModel = this.itemListViewModel;
            itemListViewModel.deleteItem(itemId, listId, null);
        }
    }

    /**
     * Only the item id is available on this path, so the list id is passed as null.
     */
    @Override
    public void onDeleteConfirmed(p.o.c.c dialog, int itemId) {
        ItemListViewModel itemListViewModel = this.itemListViewModel;
        itemListViewModel.deleteItem(itemId, null, null);
    }

    /**
     * Only shows a message. Nothing is removed here.
     */
    @Override
    public void onItemRemoveDefault(p.o.c.c dialog, Integer itemId,
                                    Integer listId) {
        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("stringRes", R.string.no_removal_selection);
        dialogFragment.m1(args);
        dialogFragment.A1(this.h0(), "OKAlertDialog");
    }

    @Override
    public void onItemLost(p.o.c.c dialog, Integer itemId,
                           Integer listId) {
        // The reason stored is the text of the string resource, not a code.
        String reason = o0(R.string.lost);
        if (itemId != null && listId != null) {
            itemListViewModel.deleteItem(itemId, listId, reason);
        }
    }

    @Override
    public void onItemStolen(p.o.c.c dialog, Integer itemId,
                             Integer listId) {
        String reason = o0(R.string.stolen);
        if (itemId != null && listId != null) {
            itemListViewModel.deleteItem(itemId, listId, reason);
        }
    }

    @Override
    public void onItemUsedUp(p.o.c.c dialog, Integer itemId,
                             Integer listId) {
        String reason = o0(R.string.used_up);
        if (itemId != null && listId != null) {
            itemListViewModel.deleteItem(itemId, listId, reason);
        }
    }

    /**
     * Same reason as onItemUsedUp, but the item is removed rather than deleted.
     */
    @Override
    public void onItemUsedUp2(p.o.c.c dialog, Integer itemId,
                             Integer listId) {
        String reason = o0(R.string.used_up);
        if (itemId != null && listId != null) {
            itemListViewModel.removeItem(itemId, listId, reason);
        }
    }

    @Override
    public void onItemRemovedWithReason(p.o.c.c dialog, Integer itemId,
                                        Integer listId,
                                        String otherReason) {
        // Same rules as onItemDeletedWithReason, but the item is removed rather than deleted.
        if (otherReason.length() == 0) {
            MessageDialogFragment dialogFragment = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt("stringRes", R.string.removed_reason_missing_alert);
            dialogFragment.m1(args);
            dialogFragment.A1(this.h0(), "AlertDialog");
        } else if (itemId != null && listId != null) {
            itemListViewModel.removeItem(itemId, listId, otherReason);
        }
    }

    @Override
    public void onItemJustRemoved(p.o.c.c dialog, Integer itemId,
                                  Integer listId) {
        if (itemId != null && listId != null) {
            itemListViewModel.removeItem(itemId, listId, null);
        }
    }

    @Override
    public void onItemEdit(p.o.c.c dialog, ItemOnList item) {
        Calendar today = Calendar.getInstance();
        Calendar listStart = itemListViewModel.tripStart.d();
        Boolean valueToCast = itemListViewModel.isListArchived.d();
        if (valueToCast == null) valueToCast = false;
        boolean isListArchived = valueToCast;
        // Same started and archived test as onItemDelete. A started trip asks for a delete reason
        // with both ids. Otherwise a plain confirmation is shown carrying only "objectId", and
        // that leads to onDeleteConfirmed.
        if ((!isListArchived) && listStart != null && listStart.getTimeInMillis() <= today.getTimeInMillis()) {
            int itemId = item.itemId;
            int listId = item.listId;
            DeleteItemDialogFragment dialogFragment = new DeleteItemDialogFragment();
            Bundle args = new Bundle();
            args.putInt("itemId", itemId);
            args.putInt("listId", listId);
            dialogFragment.m1(args);
            dialogFragment.s1(this, DEFAULT_REQUEST_CODE);
            dialogFragment.A1(this.h0(), "DeleteItemDialogFragment");
        } else {
            int itemId = item.itemId;
            DeleteAlertDialogFragment dialogFragment =
                    new DeleteAlertDialogFragment(R.string.delete_item_message);
            Bundle args = new Bundle();
            args.putInt("objectId", itemId);
            dialogFragment.m1(args);
            dialogFragment.s1(this, DEFAULT_REQUEST_CODE);
            dialogFragment.A1(this.h0(), "DeleteAlertDialogFragment");
        }
    }

    /**
     * Returns the field as is. It is assigned in x0 before the adapter that calls this is created.
     */
    private ItemListViewModel requireItemListViewModel() {
        return this.itemListViewModel;
    }


    @Override
    public void J0() {
        this.G = true;
    }
}
