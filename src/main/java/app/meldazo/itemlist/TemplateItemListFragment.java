/*
 * Shows a fragment's list of template items and routes actions on them. onCreateView inflates the
 * binding. onActivityCreated then builds a PackingListViewModel2 from the "categoryId" argument,
 * gives an ItemAdapter a click handler and a menu handler, and feeds it the view model's
 * packing-lists LiveData through ListObserver. A click records the item's bag or category in the
 * repository and opens the template item editor. The menu handler opens a context-menu dialog; the
 * listener callbacks at the bottom launch delete coroutines in the view model's scope. The view
 * model field is set in onActivityCreated, and every read of it throws if that has not yet
 * happened.
 */
package app.meldazo.itemlist;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.adapters.ItemAdapter;
import app.meldazo.database2.BagView;
import app.meldazo.database2.TemplateItem;
import app.meldazo.databinding.FragmentTemplateItemListBinding;
import app.meldazo.viewmodels.DeleteItemCoroutine;
import app.meldazo.viewmodels.RemoveItemCoroutine;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.TemplateItemContextMenuDialogFragment;
import app.meldazo.viewmodels.PackingListViewModel2;
import app.viewmodel.factories.AlarmViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TemplateItemListFragment extends Fragment implements TemplateItemContextMenuDialogFragment.TemplateItemDialogListener, DeleteAlertDialogFragment.DeleteDialogListener {
    public static final int defaultId = 0;
    /**
     * Assigned in onCreateView and read in onActivityCreated, which throws if it is still null.
     */
    public FragmentTemplateItemListBinding binding;
    /**
     * Assigned only in onActivityCreated; handlers and dialog callbacks all read it and throw an
     * uninitialized-property exception if it is unset.
     */
    public PackingListViewModel2 templateItemListViewModel;
    public RecyclerView itemsRecyclerView;

    /**
     * Row-click callback given to ItemAdapter; it receives the tapped TemplateItem and its row
     * view, in that argument order.
     */
    public final class ItemClickHandler implements Function2<Object, Object, Unit> {
        public ItemClickHandler() {
        }

        @Override
        public Unit invoke(Object obj, Object obj2) {
            TemplateItem templateItem = (TemplateItem) obj;
            View view = (View) obj2;
            Intrinsics.checkNotNullParameter(templateItem, "item");
            Intrinsics.checkNotNullParameter(view, "itemView");
            // If the current packing value is a bag view, the item's bag id goes to the
            // repository; otherwise, including when the value is still null, the item's category
            // is inserted.
            BagView bagView = (BagView) TemplateItemListFragment.access$getTemplateItemListViewModel$p(TemplateItemListFragment.this).getPackingLive().getValue();
            if (bagView != null ? bagView.isBagView() : false) {
                TemplateItemListFragment.access$getTemplateItemListViewModel$p(TemplateItemListFragment.this).repository.insertBag(templateItem.getBagId());
            } else {
                TemplateItemListFragment.access$getTemplateItemListViewModel$p(TemplateItemListFragment.this).repository.insertCategory(templateItem.getItemCategory());
            }
            Intrinsics.checkParameterIsNotNull(view, "$this$findNavController");
            // The controller is found from the row view, so that view must be attached inside a
            // navigation host when the click fires.
            NavController navController = androidx.navigation.Navigation.findNavController(view);
            Intrinsics.checkExpressionValueIsNotNull(navController, "Navigation.findNavController(this)");
            // These keys match TemplateItemEditorFragmentArgs.fromBundle; templateId is required
            // there, so it must be written here.
            Bundle bundle = new Bundle();
            bundle.putInt("itemId", templateItem.getItemId());
            bundle.putInt("templateId", templateItem.getTemplateId());
            navController.navigate(R.id.action_templateContainerFragment_to_templateItemEditorFragment, bundle, null);
            return Unit.INSTANCE;
        }
    }

    /**
     * Row-menu callback given to ItemAdapter; it receives only the TemplateItem whose menu was
     * opened.
     */
    public final class ItemMenuHandler implements Function1<Object, Unit> {
        public ItemMenuHandler() {
        }

        @Override
        public Unit invoke(Object obj) {
            TemplateItem templateItem = (TemplateItem) obj;
            Intrinsics.checkNotNullParameter(templateItem, "item");
            // Opens the context menu dialog for the item
            TemplateItemContextMenuDialogFragment templateItemContextMenuDialogFragment = new TemplateItemContextMenuDialogFragment();
            // The item travels to the dialog as a Parcelable under "item", and its target is this
            // fragment, which implements TemplateItemDialogListener.
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", templateItem);
            templateItemContextMenuDialogFragment.setArguments(bundle);
            templateItemContextMenuDialogFragment.setTargetFragment(TemplateItemListFragment.this, 0);
            templateItemContextMenuDialogFragment.show(TemplateItemListFragment.this.getParentFragmentManager(), "TemplateItemDialogFragment");
            return Unit.INSTANCE;
        }
    }

    /**
     * Accessor the inner handlers use to read the view model; it throws rather than returning
     * null.
     */
    public static final PackingListViewModel2 access$getTemplateItemListViewModel$p(TemplateItemListFragment templateItemListFragment) {
        PackingListViewModel2 packingListViewModel2 = templateItemListFragment.templateItemListViewModel;
        if (packingListViewModel2 != null) {
            return packingListViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("templateItemListViewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root view to
        // the container itself.
        FragmentTemplateItemListBinding fragmentTemplateItemListBinding = FragmentTemplateItemListBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(fragmentTemplateItemListBinding, "FragmentTemplateItemList\u2026flater, container, false)");
        // The binding is stored here because onActivityCreated reads its RecyclerView later and
        // throws if binding is still null.
        this.binding = fragmentTemplateItemListBinding;
        if (fragmentTemplateItemListBinding != null) {
            // Binding LiveData to the view's lifecycle rather than the fragment's keeps bound
            // expressions from updating after the view is destroyed.
            fragmentTemplateItemListBinding.setLifecycleOwner(getViewLifecycleOwner());
            FragmentTemplateItemListBinding fragmentTemplateItemListBinding2 = this.binding;
            if (fragmentTemplateItemListBinding2 != null) {
                return fragmentTemplateItemListBinding2.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getInt returns 0 when "categoryId" is missing, while requireArguments throws if the
        // fragment has no arguments bundle at all.
        int categoryId = requireArguments().getInt("categoryId");
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // The factory gets the category id and the Application; a provider scoped to this fragment
        // returns the existing view model if one was already created for it.
        ViewModelProvider.Factory factory = new AlarmViewModelFactory(categoryId, application);
        PackingListViewModel2 viewModel = new ViewModelProvider(this, factory).get(PackingListViewModel2.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026istViewModel::class.java)");
        this.templateItemListViewModel = viewModel;
        ItemAdapter itemAdapter = new ItemAdapter(new ItemClickHandler(), new ItemMenuHandler());
        FragmentTemplateItemListBinding fragmentTemplateItemListBinding = this.binding;
        if (fragmentTemplateItemListBinding != null) {
            RecyclerView recyclerView = fragmentTemplateItemListBinding.templateRecyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.templateRecyclerView");
            this.itemsRecyclerView = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecyclerView recyclerView2 = this.itemsRecyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(itemAdapter);
                RecyclerView recyclerView3 = this.itemsRecyclerView;
                if (recyclerView3 != null) {
                    // Orientation 1 is DividerItemDecoration.VERTICAL, drawing a divider between
                    // rows of the vertical list.
                    recyclerView3.addItemDecoration(new DividerItemDecoration(getContext(), 1));
                    RecyclerView recyclerView4 = this.itemsRecyclerView;
                    if (recyclerView4 != null) {
                        // With no item animator, submitted list changes redraw rows without change
                        // animations.
                        recyclerView4.setItemAnimator(null);
                        PackingListViewModel2 packingListViewModel2 = this.templateItemListViewModel;
                        if (packingListViewModel2 != null) {
                            // Observing with the view's lifecycle owner removes the observer when
                            // the view is destroyed, so submitList never reaches an adapter of a
                            // dead view.
                            packingListViewModel2.getPackingListsLive().observe(getViewLifecycleOwner(), new ListObserver<>(itemAdapter));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("templateItemListViewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("itemsRecyclerView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("itemsRecyclerView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("itemsRecyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Dialog callback that removes the item: RemoveItemCoroutine is launched in the view model's
     * scope and this method returns at once, without waiting for it to finish.
     */
    @Override
    public void onTemplateItemDelete(DialogFragment dialogFragment, TemplateItem templateItem) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialog");
        Intrinsics.checkNotNullParameter(templateItem, "item");
        PackingListViewModel2 packingListViewModel2 = this.templateItemListViewModel;
        if (packingListViewModel2 != null) {
            Intrinsics.checkNotNullParameter(templateItem, "item");
            BuildersKt.launch(ViewModelKt.getViewModelScope(packingListViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveItemCoroutine(packingListViewModel2, templateItem, null));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("templateItemListViewModel");
        throw null;
    }

    /**
     * Dialog callback for the edit entry: it opens a DeleteAlertDialogFragment with the item's id
     * under "objectId" and this fragment as target. onDeleteConfirmed below is the
     * DeleteDialogListener method that takes an id.
     */
    @Override
    public void onTemplateItemEdit(DialogFragment dialogFragment, TemplateItem templateItem) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialog");
        Intrinsics.checkNotNullParameter(templateItem, "item");
        int itemId = templateItem.getItemId();
        DeleteAlertDialogFragment deleteAlertDialogFragment = new DeleteAlertDialogFragment(R.string.delete_item_message);
        Bundle bundle = new Bundle();
        bundle.putInt("objectId", itemId);
        deleteAlertDialogFragment.setArguments(bundle);
        deleteAlertDialogFragment.setTargetFragment(this, 0);
        deleteAlertDialogFragment.show(getParentFragmentManager(), "DeleteAlertDialogFragment");
    }

    /**
     * Launches DeleteItemCoroutine for id i in the view model's scope, then shows a short toast
     * (duration 0) right away, before the coroutine has run to completion.
     */
    @Override
    public void onDeleteConfirmed(DialogFragment dialogFragment, int i) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialog");
        PackingListViewModel2 packingListViewModel2 = this.templateItemListViewModel;
        if (packingListViewModel2 != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(packingListViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteItemCoroutine(packingListViewModel2, i, null));
            Toast.makeText(getContext(), R.string.item_deleted, 0).show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("templateItemListViewModel");
        throw null;
    }
}
