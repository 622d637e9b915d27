package app.meldazo.itemlist;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.adapters.ItemAdapter;
import app.meldazo.database2.BagView;
import app.meldazo.database2.TemplateItem;
import app.meldazo.databinding.FragmentTemplateItemListBinding;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.TemplateItemContextMenuDialogFragment;
import app.meldazo.viewmodels.DeleteItemCoroutine;
import app.meldazo.viewmodels.PackingListViewModel2;
import app.meldazo.viewmodels.RemoveItemCoroutine;
import app.viewmodel.factories.AlarmViewModelFactory;

/**
 * Lists template items and handles the results of the item context menu and the delete
 * confirmation dialog.
 */
public final class TemplateItemListFragment extends Fragment implements TemplateItemContextMenuDialogFragment.TemplateItemDialogListener, DeleteAlertDialogFragment.DeleteDialogListener {
    public static final int defaultId = 0;
    public FragmentTemplateItemListBinding binding;
    public PackingListViewModel2 templateItemListViewModel;
    public RecyclerView itemsRecyclerView;

    /**
     * Opens the template item editor for a tapped item after pointing the repository at the item's
     * bag or its category.
     */
    public final class ItemClickHandler extends s.p.c.i implements s.p.b.p_2<TemplateItem, View, s.k> {
        public ItemClickHandler() {
            super(2);
        }

        @Override
        public Object d(Object obj, Object obj2) {
            TemplateItem templateItem = (TemplateItem) obj;
            View view = (View) obj2;
            s.p.c.h.e(templateItem, "item");
            s.p.c.h.e(view, "itemView");
            BagView bagView = (BagView) TemplateItemListFragment.access$getTemplateItemListViewModel$p(TemplateItemListFragment.this).getPackingLive().d();
            // A missing BagView value counts as not a bag view, so the category branch runs.
            if (bagView != null ? bagView.isBagView() : false) {
                TemplateItemListFragment.access$getTemplateItemListViewModel$p(TemplateItemListFragment.this).repository.insertBag(templateItem.getBagId());
            } else {
                TemplateItemListFragment.access$getTemplateItemListViewModel$p(TemplateItemListFragment.this).repository.insertCategory(templateItem.getItemCategory());
            }
            s.p.c.h.f(view, "$this$findNavController");
            NavController navController = p.o.a.c(view);
            s.p.c.h.b(navController, "Navigation.findNavController(this)");
            Bundle bundle = new Bundle();
            // These keys match what TemplateItemEditorFragmentArgs.fromBundle reads, and without
            // templateId it throws IllegalArgumentException.
            bundle.putInt("itemId", templateItem.getItemId());
            bundle.putInt("templateId", templateItem.getTemplateId());
            navController.g(R.id.action_templateContainerFragment_to_templateItemEditorFragment, bundle, null);
            return s.k.a;
        }
    }

    public final class ItemMenuHandler extends s.p.c.i implements s.p.b.l<TemplateItem, s.k> {
        public ItemMenuHandler() {
            super(1);
        }

        @Override
        public Object c(Object obj) {
            TemplateItem templateItem = (TemplateItem) obj;
            s.p.c.h.e(templateItem, "item");
            // Opens the context menu dialog for the item
            TemplateItemContextMenuDialogFragment templateItemContextMenuDialogFragment = new TemplateItemContextMenuDialogFragment();
            Bundle bundle = new Bundle();
            // TemplateItem must be Parcelable to travel in the bundle under "item".
            bundle.putParcelable("item", templateItem);
            templateItemContextMenuDialogFragment.m1(bundle);
            templateItemContextMenuDialogFragment.s1(TemplateItemListFragment.this, 0);
            templateItemContextMenuDialogFragment.A1(TemplateItemListFragment.this.h0(), "TemplateItemDialogFragment");
            return s.k.a;
        }
    }

    /**
     * Throws instead of returning null when the view model has not been assigned yet.
     */
    public static final PackingListViewModel2 access$getTemplateItemListViewModel$p(TemplateItemListFragment templateItemListFragment) {
        PackingListViewModel2 packingListViewModel2 = templateItemListFragment.templateItemListViewModel;
        if (packingListViewModel2 != null) {
            return packingListViewModel2;
        }
        s.p.c.h.j("templateItemListViewModel");
        throw null;
    }

    @Override
    public View H0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        s.p.c.h.e(layoutInflater, "inflater");
        p.l.c dataBindingComponent = p.l.e_2.a;
        FragmentTemplateItemListBinding fragmentTemplateItemListBinding = (FragmentTemplateItemListBinding) ViewDataBinding.f(layoutInflater, R.layout.fragment_template_item_list, viewGroup, false, null);
        s.p.c.h.d(fragmentTemplateItemListBinding, "FragmentTemplateItemList\u2026flater, container, false)");
        // The binding is stored here because x0 reads its RecyclerView later and throws if binding
        // is still null.
        this.binding = fragmentTemplateItemListBinding;
        if (fragmentTemplateItemListBinding != null) {
            fragmentTemplateItemListBinding.o(this);
            FragmentTemplateItemListBinding fragmentTemplateItemListBinding2 = this.binding;
            if (fragmentTemplateItemListBinding2 != null) {
                return fragmentTemplateItemListBinding2.f;
            }
            s.p.c.h.j("binding");
            throw null;
        }
        s.p.c.h.j("binding");
        throw null;
    }

    @Override
    public void x0(Bundle bundle) {
        this.G = true;
        int categoryId = g1().getInt("categoryId");
        Activity activity = X();
        if (activity == null) {
            // Without an activity there is no Application for the factory, so this fails at once.
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        s.p.c.h.d(application, "application");
        p.r.e0.b factory = new AlarmViewModelFactory(categoryId, application);
        // Reuse the view model kept in this fragment's store, or create and store a new one
        p.r.f0 store = M();
        String canonicalName = PackingListViewModel2.class.getCanonicalName();
        // Only classes without a canonical name, such as local or anonymous ones, reach this
        // throw.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // For this class the key is
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.meldazo.viewmodels.PackingListViewModel2".
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        p.r.d0 viewModel = store.a.get(key);
        // An absent entry is null and fails isInstance, so a new view model is created.
        if (PackingListViewModel2.class.isInstance(viewModel)) {
            if (factory instanceof p.r.e0.e_2) {
                ((p.r.e0.e_2) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof p.r.e0.c ? ((p.r.e0.c) factory).c(key, PackingListViewModel2.class) : factory.a(PackingListViewModel2.class);
            // The new instance replaces whatever was stored under the same key.
            p.r.d0 previousViewModel = store.a.put(key, viewModel);
            if (previousViewModel != null) {
                previousViewModel.b();
            }
        }
        s.p.c.h.d(viewModel, "ViewModelProvider(this, \u2026istViewModel::class.java)");
        this.templateItemListViewModel = (PackingListViewModel2) viewModel;
        ItemAdapter itemAdapter = new ItemAdapter(new ItemClickHandler(), new ItemMenuHandler());
        FragmentTemplateItemListBinding fragmentTemplateItemListBinding = this.binding;
        if (fragmentTemplateItemListBinding != null) {
            RecyclerView recyclerView = fragmentTemplateItemListBinding.templateRecyclerView;
            s.p.c.h.d(recyclerView, "binding.templateRecyclerView");
            this.itemsRecyclerView = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(X()));
            RecyclerView recyclerView2 = this.itemsRecyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(itemAdapter);
                RecyclerView recyclerView3 = this.itemsRecyclerView;
                if (recyclerView3 != null) {
                    recyclerView3.g(new p.w.b.o_2(a0(), 1));
                    RecyclerView recyclerView4 = this.itemsRecyclerView;
                    if (recyclerView4 != null) {
                        // With no item animator, list updates are applied without change
                        // animations.
                        recyclerView4.setItemAnimator(null);
                        PackingListViewModel2 packingListViewModel2 = this.templateItemListViewModel;
                        if (packingListViewModel2 != null) {
                            // Every list the view model emits goes to the adapter, and
                            // ListObserver ignores null emissions.
                            packingListViewModel2.getPackingListsLive().f(r0(), new ListObserver<>(itemAdapter));
                        } else {
                            s.p.c.h.j("templateItemListViewModel");
                            throw null;
                        }
                    } else {
                        s.p.c.h.j("itemsRecyclerView");
                        throw null;
                    }
                } else {
                    s.p.c.h.j("itemsRecyclerView");
                    throw null;
                }
            } else {
                s.p.c.h.j("itemsRecyclerView");
                throw null;
            }
        } else {
            s.p.c.h.j("binding");
            throw null;
        }
    }

    @Override
    public void J0() {
        this.G = true;
    }

    @Override
    public void onTemplateItemDelete(p.o.c.c dialogFragment, TemplateItem templateItem) {
        s.p.c.h.e(dialogFragment, "dialog");
        s.p.c.h.e(templateItem, "item");
        PackingListViewModel2 packingListViewModel2 = this.templateItemListViewModel;
        if (packingListViewModel2 != null) {
            s.p.c.h.e(templateItem, "item");
            // The item is removed through RemoveItemCoroutine on the view model, and the dialog
            // argument is not used otherwise.
            q.d.b.c.a.P(p.o.a.f(packingListViewModel2), null, null, new RemoveItemCoroutine(packingListViewModel2, templateItem, null), 3, null);
            return;
        }
        s.p.c.h.j("templateItemListViewModel");
        throw null;
    }

    @Override
    public void onTemplateItemEdit(p.o.c.c dialogFragment, TemplateItem templateItem) {
        s.p.c.h.e(dialogFragment, "dialog");
        s.p.c.h.e(templateItem, "item");
        int itemId = templateItem.getItemId();
        // The dialog receives the item id under objectId, the same key the bag and category menus
        // use.
        DeleteAlertDialogFragment deleteAlertDialogFragment = new DeleteAlertDialogFragment(R.string.delete_item_message);
        Bundle bundle = new Bundle();
        bundle.putInt("objectId", itemId);
        deleteAlertDialogFragment.m1(bundle);
        deleteAlertDialogFragment.s1(this, 0);
        deleteAlertDialogFragment.A1(h0(), "DeleteAlertDialogFragment");
    }

    @Override
    public void onDeleteConfirmed(p.o.c.c dialogFragment, int i) {
        s.p.c.h.e(dialogFragment, "dialog");
        PackingListViewModel2 packingListViewModel2 = this.templateItemListViewModel;
        if (packingListViewModel2 != null) {
            // The id arrives from the dialog, and the deletion runs through DeleteItemCoroutine on
            // the view model.
            q.d.b.c.a.P(p.o.a.f(packingListViewModel2), null, null, new DeleteItemCoroutine(packingListViewModel2, i, null), 3, null);
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(a0(), R.string.item_deleted, 0).show();
            return;
        }
        s.p.c.h.j("templateItemListViewModel");
        throw null;
    }
}
