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

    public AbstractItemsBinding binding;
    public RecyclerView itemsRecyclerView;
    public BagItemsViewModel inventoryTemplateItemListViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        binding = (AbstractItemsBinding) ViewDataBinding.f(inflater, R.layout.fragment_inventory_template_item_list,
                container, false, null);
        binding.o(this);
        return binding.f;
    }

    @Override
    public void J0() {
        this.G = true;
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        this.G = true;

        // A missing "categoryId" reads as 0, and it goes only into the factory.
        int categoryId = g1().getInt("categoryId");

        // Create viewModel using a factory to pass in the required categoryId.
        Activity activity = X();
        // The Application for the factory comes from the host activity, so setup fails here when
        // none is attached.
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        UploadViewModelFactory viewModelFactory = new UploadViewModelFactory(categoryId, application);

        // Reuse the view model kept in this fragment's store, or create and store a new one.
        ViewModelStore store = M();
        String canonicalName = BagItemsViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, and the store key is derived from
        // that name.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = q.a.b.a.a.o("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel model = store.a.get(key);
        // An existing BagItemsViewModel is reused as is, so a different categoryId has no effect
        // on it.
        if (BagItemsViewModel.class.isInstance(model)) {
            if ((Object) viewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) viewModelFactory).onRequery(model);
            }
        } else {
            model = (Object) viewModelFactory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) (Object) viewModelFactory).create(key, BagItemsViewModel.class)
                    : viewModelFactory.a(BagItemsViewModel.class);
            // Only one model is kept under each key; any model it replaces has b() called on it.
            ViewModel previous = store.a.put(key, model);
            if (previous != null) {
                previous.b();
            }
        }
        inventoryTemplateItemListViewModel = (BagItemsViewModel) model;

        // Codes must match TemplateItemActionHandler: 0 increases, 1 decreases. Both read the
        // model through getViewModel, which depends on the field set above.
        Function1<ItemForTemplateAndInventory, Unit> increaseQuantityHandler =
                new TemplateItemActionHandler(0, this);
        Function1<ItemForTemplateAndInventory, Unit> decreaseQuantityHandler =
                new TemplateItemActionHandler(1, this);

        final QuantityAdapter adapter = new QuantityAdapter(
                increaseQuantityHandler,
                decreaseQuantityHandler
        );
        itemsRecyclerView = binding.itemsRecyclerView;
        FragmentActivity hostActivity = X();
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        itemsRecyclerView.setAdapter(adapter);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(a0(),
                LinearLayoutManager.VERTICAL);
        itemsRecyclerView.g(dividerDecoration);
        // With no item animator, quantity changes redraw rows without change animations.
        itemsRecyclerView.setItemAnimator(null);

        inventoryTemplateItemListViewModel.itemsLive.f(r0(), new TemplateListObserver(adapter));
    }

    public static final BagItemsViewModel getViewModel(InventoryTemplateItemListFragment fragment) {
        return fragment.inventoryTemplateItemListViewModel;
    }

}
