/*
 * Shows a trip's inventory template as one swipeable page per category, with tabs, plus a bag
 * picker and buttons for adding a bag. onCreateView inflates the data binding, and
 * onActivityCreated then uses that binding to get the view model, wire the ViewPager2 and its
 * TabLayoutMediator, and observe four LiveData streams. The category stream rebuilds the pages
 * only when the list differs. The selected-category stream scrolls to the matching page and
 * records its id in pendingCategoryId, so a later rebuild can start on that page. onDestroyView
 * detaches the mediator and drops the view references tied to the binding.
 */
package app.meldazo.fragments;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.meldazo.R;
import app.meldazo.adapters.CategoryListPagerAdapter;
import app.meldazo.database2.Category;
import app.meldazo.database2.SelectedCategory;
import app.meldazo.databinding.InventoryBinding;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.itemlist.InventoryTemplateContainerItemListener;
import app.meldazo.viewmodels.InventoryTemplateContainerViewModel;
import app.viewmodel.factories.LoginViewModelFactory;

import java.util.Iterator;
import java.util.List;


public final class InventoryTemplateContainerFragment extends Fragment {
    public InventoryTemplateContainerViewModel viewModel;
    public Application application;
    public InventoryBinding binding;
    /**
     * Owns the pages and also serves as the tab configuration strategy passed to each mediator.
     */
    public CategoryListPagerAdapter categoryPagerAdapter;
    public ViewPager2 categoryViewPager;
    public TabLayout tabLayout;
    /**
     * Bound to one adapter instance, so it is detached and recreated whenever the pages are
     * rebuilt.
     */
    public TabLayoutMediator tabLayoutMediator;
    /**
     * Category id from the latest selection event, or null when nothing is selected; read after a
     * page rebuild to choose the starting page.
     */
    public Integer pendingCategoryId;

    /**
     * Static accessor for the viewModel field, which stays null until onActivityCreated assigns
     * it.
     */
    public static InventoryTemplateContainerViewModel access$getViewModel(InventoryTemplateContainerFragment f) { return f.viewModel; }

    public InventoryTemplateContainerFragment() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inventory_template_container, container, false);
        // Ties binding expressions to the view lifecycle, so they stop updating when the view is
        // destroyed rather than when the fragment is.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Assumes onActivityCreated already created the mediator; detaching unlinks the tabs from
        // the pager before the references are dropped.
        tabLayoutMediator.detach();
        tabLayoutMediator = null;
        tabLayout = null;
        categoryViewPager = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            NavHostFragment.findNavController(this).navigateUp();
            // Navigates up but returns false, so the home event still goes on to other handlers,
            // unlike done.
            return false;

        case R.id.done:
            NavHostFragment.findNavController(this).navigateUp();
            return true;

        default:
            return false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        application = activity.getApplication();
        ViewModelProvider.Factory factory = new LoginViewModelFactory(application);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this, factory).get(InventoryTemplateContainerViewModel.class);
        binding.setViewModel(viewModel);
        categoryViewPager = binding.inventoryViewpager;
        categoryPagerAdapter = new CategoryListPagerAdapter(getChildFragmentManager(), getLifecycle());
        // The initial adapter is set before the mediator attaches, because the mediator reads the
        // pager's adapter when attaching.
        categoryViewPager.setAdapter(categoryPagerAdapter);
        tabLayout = binding.inventoryTabs;
        // autoRefresh is true, so the tabs are recreated whenever the adapter reports data
        // changes.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, categoryViewPager, true, categoryPagerAdapter);
        tabLayoutMediator.attach();
        viewModel.getCurrentItems().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categoryList) {
                List<Category> categories = categoryPagerAdapter.getCategories();
                // Rebuild the pages only when the category list has actually changed
                boolean doSomething = categories.size() != categoryList.size();
                if (!doSomething) {
                    for (int i = 0; i < categoryList.size(); i++) {
                        int categoryId = categoryList.get(i).getCategoryId();
                        Category current = categories.get(i);
                        // Compares position by position, first by id and then by equals; for
                        // example, matching ids with a renamed category still fail equals and
                        // trigger a rebuild.
                        if (current == null || categoryId != current.getCategoryId()
                                || !categoryList.get(i).equals(current)) {
                            doSomething = true;
                            break;
                        }
                    }
                }
                if (doSomething) {
                    // The old mediator is detached before the adapter changes; setting the adapter
                    // again makes the pager recreate its pages from the new list.
                    InventoryTemplateContainerFragment.this.tabLayoutMediator.detach();
                    InventoryTemplateContainerFragment.this.categoryPagerAdapter.setCategories(categoryList);
                    InventoryTemplateContainerFragment.this.categoryViewPager.setAdapter(categoryPagerAdapter);
                    // Scans the whole list, so the last category whose id matches wins. If none
                    // matches, index stays 0 and the first page is shown. For example, ids [5, 9]
                    // with a pending id of 9 give index 1.
                    if (pendingCategoryId != null) {
                        int index = 0;
                        final Iterator<Category> iterator = categoryList.iterator();
                        while (iterator.hasNext()) {
                            Category category = iterator.next();
                            if (pendingCategoryId != null && category.getCategoryId() == pendingCategoryId) {
                                index = categoryList.indexOf(category);
                            }
                        }
                        categoryViewPager.setCurrentItem(index, false);
                    }
                    // A fresh mediator rebuilds the tabs against the new adapter contents.
                    tabLayoutMediator = new TabLayoutMediator(tabLayout, categoryViewPager, true,
                            categoryPagerAdapter);
                    tabLayoutMediator.attach();
                }

            }
        });

        viewModel.getCurrentTrip().observe(getViewLifecycleOwner(), new Observer<SelectedCategory>() {
            @Override
            public void onChanged(SelectedCategory selectedCategory) {
                final List<Category> categories = categoryPagerAdapter.getCategories();
                // With no pages yet there is nothing to scroll; the id recorded below is applied
                // when the category observer later builds the pages.
                if (selectedCategory != null
                && !(categories == null || categories.isEmpty())) {

                    for (Category category : categories) {
                        if (category.getCategoryId() == selectedCategory.getCategoryId()) {
                            categoryViewPager.setCurrentItem(categories.indexOf(category), false);
                        }
                    }
                }
                // Stored even when null, so a later rebuild does not jump back to a category that
                // is no longer selected.
                pendingCategoryId = selectedCategory != null ? selectedCategory.getCategoryId() : null;
            }
        });
        viewModel.getSelectedTripIdSource().observe(getViewLifecycleOwner(), new Observer<Integer>() {

            @Override
            public void onChanged(Integer selectedTripId) {
                // A null trip id is ignored; otherwise the new id is set before refresh so the
                // reload uses it.
                if (selectedTripId != null) {
                    viewModel.getInventoryState().setSelectedTripId(selectedTripId);
                    viewModel.getInventoryState().refresh();
                }
            }
        });
        viewModel.getBags().observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List bags) {
                // With no bags, the text add button replaces the bag selector and the image add
                // button. The container and label stay visible in both branches.
                if (bags.isEmpty()) {
                    binding.bagContainer.setVisibility(View.VISIBLE);
                    binding.bagLabel.setVisibility(View.VISIBLE);
                    binding.addBagButton.setVisibility(View.VISIBLE);
                    binding.bag.setVisibility(View.GONE);
                    binding.addBagImageButton.setVisibility(View.GONE);
                } else {
                    binding.bagContainer.setVisibility(View.VISIBLE);
                    binding.bagLabel.setVisibility(View.VISIBLE);
                    binding.addBagButton.setVisibility(View.GONE);
                    binding.bag.setVisibility(View.VISIBLE);
                    binding.addBagImageButton.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.bag.setOnClickListener(v->{
            // Uses the value at click time; a null value is handled the same as an empty list.
            final List bags = viewModel.getBags().getValue();
            if(bags == null || bags.isEmpty()){
                MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
                Bundle b = new Bundle();
                b.putInt("stringRes", R.string.no_bags_found);
                messageDialogFragment.setArguments(b);
                messageDialogFragment.show(getParentFragmentManager(), "dialog");
            } else{
                // The popup is as wide as the anchor. The negative vertical offset moves it up by
                // the anchor's height, so it opens over the button instead of below it.
                ListPopupWindow lpw = new ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle, 0);
                lpw.setWidth(v.getWidth());
                lpw.setAnchorView(v);
                ArrayAdapter<Object> adapter = new ArrayAdapter<>(requireContext(),
                        R.layout.spinner_item, bags);
                lpw.setAdapter(adapter);
                // The listener receives the fragment, the popup and the same list shown in the
                // adapter.
                lpw.setOnItemClickListener(new InventoryTemplateContainerItemListener(this, lpw, bags));
                lpw.setVerticalOffset(-v.getHeight());
                lpw.show();
            }
        });
        binding.addBagButton.setOnClickListener(v->{
            // This handler and the image button's handler do the same thing: mark the inventory
            // state as adding a bag, then open the bag editor with a null bagId argument.
            viewModel.getInventoryState().setAddingBag(true);
            Bundle bundle = new Bundle();
            bundle.putString("bagId", null);
            NavHostFragment.findNavController(this).navigate(R.id.action_inventoryTemplateContainerFragment_to_bagEditorFragment,
                    bundle, null);
        });
        binding.addBagImageButton.setOnClickListener(v->{
            viewModel.getInventoryState().setAddingBag(true);
            Bundle bundle = new Bundle();
            bundle.putString("bagId", null);
            NavHostFragment.findNavController(this).navigate(R.id.action_inventoryTemplateContainerFragment_to_bagEditorFragment,
                    bundle, null);
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Supplies the menu containing the done item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.inventory_template_container_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
