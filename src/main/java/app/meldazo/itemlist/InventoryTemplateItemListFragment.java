/*
 * Shows the template items of one category in a scrolling list, with increase and decrease
 * controls on each row. onCreateView inflates the binding. onActivityCreated then builds a
 * BagItemsViewModel from the categoryId argument, wires two TemplateItemActionHandler callbacks
 * into a QuantityAdapter and observes the model's items. The handlers reach the model through the
 * static getViewModel, so they depend on onActivityCreated having run first.
 */
package app.meldazo.itemlist;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.adapters.QuantityAdapter;
import app.meldazo.database2.ItemForTemplateAndInventory;
import app.meldazo.databinding.AbstractItemsBinding;
import app.meldazo.viewmodels.BagItemsViewModel;
import app.viewmodel.factories.UploadViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * This fragment displays a list of template items in a View that can be scrolled.
 */
public final class InventoryTemplateItemListFragment extends Fragment {

    /**
     * Set in onCreateView and read in onActivityCreated to reach the RecyclerView.
     */
    public AbstractItemsBinding binding;
    public RecyclerView itemsRecyclerView;
    public BagItemsViewModel inventoryTemplateItemListViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = AbstractItemsBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing categoryId gives 0, and missing arguments make requireArguments throw
        // IllegalStateException.
        int categoryId = requireArguments().getInt("categoryId");

        // Create viewModel using a factory to pass in the required categoryId.
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        // The factory is used only when no BagItemsViewModel is stored for this fragment, so
        // categoryId takes effect only when the model is first created.
        UploadViewModelFactory viewModelFactory = new UploadViewModelFactory(categoryId, application);

        // Reuse the view model kept in this fragment's store, or create and store a new one.
        BagItemsViewModel model = new ViewModelProvider(this, viewModelFactory).get(BagItemsViewModel.class);
        inventoryTemplateItemListViewModel = model;

        // Code 0 selects the increase branch and code 1 the decrease branch of
        // TemplateItemActionHandler.
        Function1<ItemForTemplateAndInventory, Unit> increaseQuantityHandler =
                new TemplateItemActionHandler(0, this);
        Function1<ItemForTemplateAndInventory, Unit> decreaseQuantityHandler =
                new TemplateItemActionHandler(1, this);

        // The adapter takes the increase handler first and the decrease handler second.
        final QuantityAdapter adapter = new QuantityAdapter(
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
        // With no item animator, list changes redraw rows without animation.
        itemsRecyclerView.setItemAnimator(null);

        // Tied to the view lifecycle, so observation ends with the view and is registered again
        // when the view is recreated.
        inventoryTemplateItemListViewModel.items.observe(getViewLifecycleOwner(), new TemplateListObserver(adapter));
    }

    /**
     * Returns null until onActivityCreated has assigned the model.
     */
    public static final BagItemsViewModel getViewModel(InventoryTemplateItemListFragment fragment) {
        return fragment.inventoryTemplateItemListViewModel;
    }

}
