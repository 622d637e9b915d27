/*
 * Shows the categories held by a PackingListViewModel in a RecyclerView and swaps to an empty card
 * view when the list has no items. onCreateView inflates the binding, and onActivityCreated then
 * reads it to wire the adapter, observers and buttons, so that order is required. Row taps go to
 * the category editor with the id as a string. Row menu callbacks open a popup through
 * showCategoryMenu. Confirmed deletes arrive through onDeleteConfirmed and run a
 * DeleteCategoryCoroutine on the view model's scope, and any non-null count from the view model
 * shows a "category not empty" message.
 */
package app.meldazo.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;
import app.meldazo.adapters.CategoryAdapter;
import app.meldazo.databinding.CardListBindingBase;
import app.meldazo.dialog.DeleteAlertDialogFragment;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.itemlist.ActionCategoriesFragmentToCategoryEditorFragment;
import app.meldazo.itemlist.CategoryMenuListener;
import app.meldazo.viewmodels.DeleteCategoryCoroutine;
import app.meldazo.viewmodels.PackingListViewModel;
import app.viewmodel.factories.SettingsViewModelFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CategoriesFragment extends Fragment implements
        DeleteAlertDialogFragment.DeleteDialogListener {

    public static final int INITIAL_POSITION = 0;
    public PackingListViewModel categoriesViewModel;
    /**
     * Assigned in onCreateView and read by onActivityCreated and the list observer, so it holds no
     * value until the view has been inflated.
     */
    public CardListBindingBase binding;

    public CategoriesFragment() { // required empty constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the root to the fragment manager; the root is returned as
        // the fragment's view.
        binding = CardListBindingBase.inflate(inflater, container, false);
        // Without this call onOptionsItemSelected would not receive the toolbar home item.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home (up) item is handled; returning false for other ids lets other handlers
        // consume them.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavHostFragment.findNavController(this).navigateUp();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        SettingsViewModelFactory viewModelFactory = new SettingsViewModelFactory(activity.getApplication());
        // The provider is scoped to this fragment, so the view model lives as long as the fragment
        // and not the activity.
        categoriesViewModel = new ViewModelProvider(this, viewModelFactory).get(PackingListViewModel.class);

        // Row-tap callback with arity 1; the editor action takes a string, so id 7 is passed as
        // "7".
        final class CategoryClickHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
            @Override
            public Unit invoke(Integer categoryId) {
                NavController controller = NavHostFragment.findNavController(CategoriesFragment.this);
                String stringCategoryId = String.valueOf(categoryId);
                controller.navigate( new ActionCategoriesFragmentToCategoryEditorFragment(stringCategoryId));
                return Unit.INSTANCE;
            }

            CategoryClickHandler() {
                super(1);
            }
        }
        CategoryClickHandler categoryClickHandler = new CategoryClickHandler();
        // Both row callbacks use CategoryMenuOpener, and its variants 0 and 1 both call
        // showCategoryMenu, so the two menus behave the same.
        Function2<Integer, View, Unit> bagMenu = new CategoryMenuOpener(0, this);
        Function2<Integer, View, Unit> groupMenu = new CategoryMenuOpener(1, this);
        CategoryAdapter adapter = new CategoryAdapter(categoryClickHandler, bagMenu, groupMenu);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        Context context = requireContext();
        int orientation = DividerItemDecoration.VERTICAL;
        // Draws a divider between vertically stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, orientation));

        // Show the list when there are categories, otherwise the empty view.
        categoriesViewModel.lists.observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List categoryList) {
                // The adapter only receives non-null lists.
                if (categoryList != null) {
                    adapter.submitList(categoryList);
                }
                if (categoryList.isEmpty()) {
                    // empty view
                    recyclerView.setVisibility(View.GONE);
                    // In the empty state the list and fab are hidden, leaving the card view as the
                    // only visible element of the three.
                    binding.fab.setVisibility(View.GONE);
                    binding.cardView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    binding.fab.setVisibility(View.VISIBLE);
                    binding.cardView.setVisibility(View.GONE);
                }
            }
        });

        categoriesViewModel.count.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer count) {
                // Any non-null value triggers the dialog, including 0; the number itself is not
                // shown, only the fixed string resource.
                if (count != null) {
                    MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.category_not_empty_alert);
                    dialog.show(getParentFragmentManager(), "dialog");
                }
            }
        });

        // The fab and the add button use the same navigation with a null categoryId.
        binding.fab.setOnClickListener(new CategoryEditorClickListener(0, this));
        binding.addButton.setOnClickListener(new CategoryEditorClickListener(1, this));
    }

    /**
     * Static and given the fragment explicitly, so CategoryMenuOpener can call it. Clicks on menu
     * items go to a CategoryMenuListener built with this fragment and category id.
     */
    public static final void showCategoryMenu(CategoriesFragment fragment, int categoryId, View view) {
        final PopupMenu popup = new PopupMenu(fragment.requireContext(), view);
        popup.inflate(R.menu.category_popup_menu);
        popup.setOnMenuItemClickListener(new CategoryMenuListener(fragment, categoryId));
        popup.show();
    }

    /**
     * The dialog argument is not used. The coroutine runs in the view model's scope, so it is
     * cancelled when that view model is cleared, not when this view is destroyed.
     */
    @Override
    public void onDeleteConfirmed(@NonNull DialogFragment dialog, int categoryId) {
        // Delete the category in a coroutine on the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(categoriesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DeleteCategoryCoroutine(categoriesViewModel, categoryId, null));
    }
}
