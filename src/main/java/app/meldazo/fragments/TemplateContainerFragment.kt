/*
 * Shows one template as a tabbed ViewPager2 of bag (or category) pages, with an overflow menu for
 * sorting, filtering, switching view mode, sharing and creating a list. All setup runs in
 * onActivityCreated, after onCreateView has inflated the binding: it builds the view model, wires
 * LiveData observers and click listeners, and attaches the pager to the tabs. Two remembered ids,
 * selectedBagId and selectedCategoryId, are written by selectCurrentCategory from the current page
 * before navigating or re-sorting, and read by scrollToSelectedTab to restore that page when data
 * comes back. Dialogs and bottom sheets it opens target this fragment and call back through the
 * listener interfaces it implements, while share intents are launched by a nested observer when
 * tsvUriHolder or exportStatusHolder change.
 */
package app.meldazo.fragments

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import app.meldazo.R
import app.meldazo.attrs.AppUtils
import app.meldazo.adapters.CategoryPagerAdapter
import app.meldazo.databinding.FragmentTemplateContainerBinding
import app.meldazo.dialog.ExportBottomSheetFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.dialog.NewListDialogFragment
import app.meldazo.dialog.TemplateBottomSheetFragment
import app.meldazo.itemlist.DismissAlertListener
import app.meldazo.itemlist.DismissDialogListener
import app.meldazo.itemlist.TemplateBagClickListener
import app.meldazo.itemlist.TemplateSelectListener
import app.meldazo.viewmodels.TemplateContainerViewModel
import app.viewmodel.factories.MapViewModelFactory
import java.io.File
import kotlin.math.roundToInt

/**
 * Implements the callbacks of the add-item sheet, the export sheet and the new-list dialog,
 * because each of those is shown with this fragment as its target fragment.
 */
class TemplateContainerFragment : Fragment(), TemplateBottomSheetFragment.TemplateBottomSheetListener,
    ExportBottomSheetFragment.ExportBottomSheetListener, NewListDialogFragment.NewListDialogListener {
    private lateinit var templateContainerViewModel: TemplateContainerViewModel
    private lateinit var binding: FragmentTemplateContainerBinding
    /**
     * Assigned in onActivityCreated; selectCurrentCategory reads its currentItem, so it must not
     * run before the view is set up.
     */
    private lateinit var categoryViewPager: ViewPager2
    private lateinit var templateCategoryPagerAdapter: CategoryPagerAdapter
    private lateinit var application: Application
    private lateinit var tabLayout: TabLayout
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Filled from selectedPackingList's categoryId and also from the current page in category
     * view; used as the page to restore and as the filter flag outside bag view.
     */
    private var selectedBagId: Int? = null
    /**
     * Filled from selectedPackingListItem's bagId and also from the current page in bag view; used
     * as the page to restore and as the filter flag in bag view.
     */
    private var selectedCategoryId: Int? = null
    /**
     * Read from preferences once per onActivityCreated, so a later settings change only applies
     * after the view is created again.
     */
    private var useImperialUnits = false
    private var useDecimalPounds = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The application context outlives the fragment's view and is also reused for the filter
        // dialogs' ArrayAdapters.
        application = requireNotNull(this.activity).application
        val viewModelFactory =
            MapViewModelFactory(
                application
            )
        // Scoped to this fragment, so the same view model survives configuration changes as long
        // as the fragment does.
        templateContainerViewModel = ViewModelProvider(this, viewModelFactory)[TemplateContainerViewModel::class.java]
        // Action type 2 sets the toolbar title from the template name.
        templateContainerViewModel.templateName.observe(viewLifecycleOwner, TemplateContainerActionObserver(2, this))
        binding.viewModel = templateContainerViewModel
        // Value type 0 hides the summary button unless the item count is positive.
        templateContainerViewModel.itemCount.observe(viewLifecycleOwner, TemplateContainerValueObserver(0, this))
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        useImperialUnits = sharedPreferences.getBoolean(getString(R.string.use_imperial_units_key), false)
        // Both flags must be set before templateWeight is observed below, because the weight
        // observer formats its text from them on its first delivery.
        useDecimalPounds = sharedPreferences.getBoolean(getString(R.string.use_decimal_pounds_key), false)
        templateContainerViewModel.templateWeight.observe(viewLifecycleOwner, TemplateContainerValueObserver(1, this))
        val categoryCountLive = templateContainerViewModel.categoryCountLive
        // A null or non-zero count makes the empty-view button open the summary; a count of
        // exactly zero makes it open the add-item sheet instead.
        categoryCountLive.observe(viewLifecycleOwner) { count ->
            if (count == null || count != 0) {
                binding.emptyAddItemButton.setOnClickListener(TemplateContainerClickListener(1, this))
            } else {
                binding.emptyAddItemButton.setOnClickListener(TemplateContainerClickListener(0, this))
            }
        }
        // Type 0 opens the add-item bottom sheet and type 1 saves the current page and opens the
        // summary.
        binding.addItemFab.setOnClickListener(TemplateContainerClickListener(0, this))
        binding.templateSummaryButton.setOnClickListener(TemplateContainerClickListener(1, this))

        categoryViewPager = binding.templateViewpager
        templateCategoryPagerAdapter = CategoryPagerAdapter(childFragmentManager, lifecycle)
        categoryViewPager.adapter = templateCategoryPagerAdapter
        tabLayout = binding.templateTabs
        // The adapter doubles as the tab configuration strategy, so tab labels come from the same
        // list as the pages.
        tabLayoutMediator = TabLayoutMediator(tabLayout, categoryViewPager, true, templateCategoryPagerAdapter)
        tabLayoutMediator.attach()

        // Bags arrive empty either because the template really has none or because a filter hides
        // all of them. Only when neither selected item nor selected list is set is the empty view
        // shown; otherwise the filter is cleared so that content reappears.
        templateContainerViewModel.bagsForTemplate.observe(viewLifecycleOwner) { bags ->
            if (bags.isNullOrEmpty()) {
                // An active filter may be hiding every bag; clear it instead of showing the empty view
                if (templateContainerViewModel.selectedPackingListItem.value == null
                    && templateContainerViewModel.selectedPackingList.value == null
                ) {
                    showEmptyState()
                } else {
                    clearActiveFilter()
                }
            } else {
                showContentState()
                val adapterBags = templateCategoryPagerAdapter.categories
                // Compares the adapter's list with the new one element by element, by id and by
                // equality. For example adapter [id 1, id 2] against new [id 1, id 2 renamed]
                // differs at index 1 and triggers a rebuild, while an identical list leaves the
                // pager untouched and keeps its page.
                if (adapterBags.size != bags.size || !bags.indices.all { i ->
                        val adapterBag = adapterBags.getOrNull(i)
                        adapterBag != null && bags[i].id == adapterBag.id && bags[i] == adapterBag
                    }) {
                    // Re-reads the LiveData value rather than using the delivered list, so the
                    // empty check below runs on whatever the view model currently holds.
                    val newBags = templateContainerViewModel.bagsForTemplate.value
                    if (newBags.isNullOrEmpty()) {
                        // Check if we have a selected bag/category to filter by
                        if (selectedCategoryId != null || selectedBagId != null) {
                            clearActiveFilter()
                        } else {
                            showEmptyState()
                        }
                    } else {
                        // The mediator is detached before the adapter's list changes, then the
                        // adapter is set again and a new mediator is attached so tabs and pages
                        // are rebuilt from the new list together.
                        tabLayoutMediator.detach()
                        templateCategoryPagerAdapter.categories = newBags
                        categoryViewPager.adapter = templateCategoryPagerAdapter
                        tabLayoutMediator =
                            TabLayoutMediator(tabLayout, categoryViewPager, true, templateCategoryPagerAdapter)
                        tabLayoutMediator.attach()
                        // Rebuilding resets the pager position, so the remembered page is restored
                        // right after.
                        scrollToSelectedTab()
                        showContentState()
                    }
                }
            }
        }
        // When the view mode changes, the remembered page for the new mode is scrolled to.
        templateContainerViewModel.selectedItemInfo.observe(viewLifecycleOwner) { selectedItemInfo ->
            scrollToSelectedTab()
        }

        templateContainerViewModel.selectedPackingList.observe(viewLifecycleOwner) { selectedCategory ->
            selectedBagId = selectedCategory?.categoryId
            scrollToSelectedTab()
        }

        templateContainerViewModel.selectedPackingListItem.observe(viewLifecycleOwner) { selectedBag ->
            selectedCategoryId = selectedBag?.bagId
            scrollToSelectedTab()
        }

        templateContainerViewModel.tsvUriHolder.observe(viewLifecycleOwner, TemplateContainerActionObserver(0, this))
        templateContainerViewModel.exportStatusHolder.observe(viewLifecycleOwner, TemplateContainerActionObserver(1, this))
        // Only a true value navigates to the list container; null and false are ignored.
        templateContainerViewModel.templateIdHolder.observe(viewLifecycleOwner) { templateId ->
            if (templateId != null && templateId) {
                findNavController().navigate(
                    R.id.action_templateContainerFragment_to_listContainerFragment, Bundle(), null
                )
            }
        }
    }

    /**
     * Remembers the current page first, so that the page stays selected once the filter is gone.
     * Bag view clears the category filter and the other view clears the bag filter.
     */
    private fun clearActiveFilter() {
        selectCurrentCategory()
        val bagView = templateContainerViewModel.selectedItemInfo.value?.bagView
        if (bagView == true) {
            templateContainerViewModel.repository.clearCategoryFilter()
        } else {
            templateContainerViewModel.repository.clearBagFilter()
        }
    }

    /**
     * Any returning share chooser ends here regardless of request or result code: the exported TSV
     * file is deleted and the export status is reset so the text share observer does not fire
     * again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        templateContainerViewModel.deleteTsvFile()
        templateContainerViewModel.exportStatusHolder.value = null
    }

    /**
     * The MenuItems are captured by the observers registered below, so their visibility keeps
     * tracking the view model for as long as the view lifecycle is active.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.template_container_overflow_menu, menu)
        val createList = menu.findItem(R.id.createList)
        val shareTemplate = menu.findItem(R.id.shareTemplate)
        val sortName = menu.findItem(R.id.sortByName)
        val sortWeight = menu.findItem(R.id.sortByWeight)
        val clearFilter = menu.findItem(R.id.clearFilter)
        val filterByBag = menu.findItem(R.id.filterByBag)
        val filterByCategory = menu.findItem(R.id.filterByCategory)
        val bagView = menu.findItem(R.id.bagView)
        val categoryView = menu.findItem(R.id.categoryView)

        // All items except the view switches are hidden if bagsForTemplate is null or empty
        templateContainerViewModel.bagsForTemplate.observe(viewLifecycleOwner) { bags ->
            if (bags.isNullOrEmpty()) {
                createList.isVisible = false
                shareTemplate.isVisible = false
                sortName.isVisible = false
                sortWeight.isVisible = false
                clearFilter.isVisible = false
                filterByBag.isVisible = false
                filterByCategory.isVisible = false
            } else {
                createList.isVisible = true
                shareTemplate.isVisible = true

                // Get current sort field from selectedBag (it has sortByWeight field)
                val currentSelectedBag = templateContainerViewModel.selectedBag.value
                // Without a selected bag the sort is treated as by name, so the menu offers sort
                // by weight.
                val sortByWeightEnabled = currentSelectedBag?.sortByWeight ?: false

                // Get current view state
                val isBagView = templateContainerViewModel.selectedItemInfo.value?.bagView ?: false

                val bagsList = templateContainerViewModel.bagsLive.value
                val categoriesList = templateContainerViewModel.categoriesLive.value

                // Exactly one of the two sort items is shown, the one that switches away from the
                // current order.
                sortName.isVisible = sortByWeightEnabled
                sortWeight.isVisible = !sortByWeightEnabled
                // A filter is offered only when it could narrow anything: in category view with
                // bagsLive of two bags it shows, with one bag it hides.
                filterByBag.isVisible = !isBagView && !bagsList.isNullOrEmpty() && bagsList.size > 1
                filterByCategory.isVisible = isBagView && !categoriesList.isNullOrEmpty() && categoriesList.size > 1

                // Bag view checks selectedBagId and category view checks selectedCategoryId to
                // decide whether a filter is active.
                val isFilterActive = if (isBagView) {
                    selectedBagId != null
                } else {
                    selectedCategoryId != null
                }
                clearFilter.isVisible = isFilterActive
            }
        }

        // Keeps the sort items in step when the sort field changes, but leaves them hidden while
        // the template has no bags.
        templateContainerViewModel.selectedBag.observe(viewLifecycleOwner) { selectedBag ->
            // Only update menu visibility if the template has bags
            val bags = templateContainerViewModel.bagsForTemplate.value
            if (!bags.isNullOrEmpty()) {
                val sortByWeightEnabled = selectedBag?.sortByWeight ?: false

                sortName.isVisible = sortByWeightEnabled
                sortWeight.isVisible = !sortByWeightEnabled
            }
        }

        // This value drives selectedCategoryId, which marks an active filter only outside bag
        // view, so in bag view the clear-filter item is left to the other observers.
        templateContainerViewModel.selectedPackingListItem.observe(viewLifecycleOwner) { selectedBag ->
            // Only update menu visibility if the template has bags
            val bags = templateContainerViewModel.bagsForTemplate.value
            if (!bags.isNullOrEmpty()) {
                val isBagView = templateContainerViewModel.selectedItemInfo.value?.bagView ?: false
                // Only handled here outside bag view
                if (!isBagView) {
                    clearFilter.isVisible = selectedBag != null
                }
            }
        }

        // This value drives selectedBagId, which marks an active filter only in bag view.
        templateContainerViewModel.selectedPackingList.observe(viewLifecycleOwner) { selectedCategory ->
            // Only update menu visibility if the template has bags
            val bags = templateContainerViewModel.bagsForTemplate.value
            if (!bags.isNullOrEmpty()) {
                val isBagView = templateContainerViewModel.selectedItemInfo.value?.bagView ?: false
                // Only handled here in bag view
                if (isBagView) {
                    clearFilter.isVisible = selectedCategory != null
                }
            }
        }

        // Observe bagsLive to update filterByBag visibility when bags change
        templateContainerViewModel.bagsLive.observe(viewLifecycleOwner) { bagsList ->
            val isBagView = templateContainerViewModel.selectedItemInfo.value?.bagView ?: false
            filterByBag.isVisible = !isBagView && !bagsList.isNullOrEmpty() && bagsList.size > 1
        }

        // Observe categoriesLive to update filterByCategory visibility when categories change
        templateContainerViewModel.categoriesLive.observe(viewLifecycleOwner) { categoriesList ->
            val isBagView = templateContainerViewModel.selectedItemInfo.value?.bagView ?: false
            filterByCategory.isVisible = isBagView && !categoriesList.isNullOrEmpty() && categoriesList.size > 1
        }

        // Switching mode swaps the two view items, hides the filter that belongs to the other mode
        // and recomputes the clear-filter item from that mode's remembered id.
        templateContainerViewModel.selectedItemInfo.observe(viewLifecycleOwner) { selectedItemInfo ->
            if (selectedItemInfo?.bagView == true) {
                // Bag view is active: offer the category view
                bagView.isVisible = false
                categoryView.isVisible = true
                filterByBag.isVisible = false
                // Show filterByCategory when there are multiple categories
                val categoriesList = templateContainerViewModel.categoriesLive.value
                filterByCategory.isVisible = !categoriesList.isNullOrEmpty() && categoriesList.size > 1

                clearFilter.isVisible = selectedBagId != null
            } else {
                // Category view is active: offer the bag view
                bagView.isVisible = true
                categoryView.isVisible = false
                filterByCategory.isVisible = false
                // Show filterByBag when there are multiple bags
                val bagsList = templateContainerViewModel.bagsLive.value
                filterByBag.isVisible = !bagsList.isNullOrEmpty() && bagsList.size > 1

                clearFilter.isVisible = selectedCategoryId != null
            }
        }
    }

    /**
     * Only inflates the binding; everything that needs the view model waits for onActivityCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTemplateContainerBinding.inflate(inflater, container, false)
        // Data-binding expressions observe LiveData with the fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each branch acts on the view model's repository or opens a screen or dialog. Only
     * editTemplate reports the item as consumed; every other branch falls through to return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.editTemplate -> {
                // Does nothing if no template is selected; otherwise saves the current page so the
                // pager can return to it after editing.
                templateContainerViewModel.selectedTemplate.value?.let { selectedTemplate ->
                    selectCurrentCategory()

                    findNavController().navigate(R.id.action_templateContainerFragment_to_templateEditorFragment, Bundle().apply {
                        putInt("templateId", selectedTemplate.templateId)
                    }, null)
                }
                return true
            }

            R.id.createList -> {
                val templateId = templateContainerViewModel.selectedTemplate.value?.templateId
                templateId?.let { id ->
                    val newListDialogFragment = NewListDialogFragment()
                    newListDialogFragment.arguments = Bundle().apply {
                        putInt("templateId", id)
                    }
                    // The target fragment is how the dialog finds this fragment to call
                    // onNewListCreated.
                    newListDialogFragment.setTargetFragment(this, 0)
                    newListDialogFragment.show(parentFragmentManager, "NewListDialogFragment")
                }
            }

            R.id.clearFilter -> {
                clearActiveFilter()
            }

            R.id.filterByCategory -> {
                // Does nothing while categoriesLive has no value.
                val list: List<app.meldazo.database2.Category>? = templateContainerViewModel.categoriesLive.value
                list?.let {
                    // ArrayAdapter shows each Category by its toString(). A tap is passed to
                    // TemplateSelectListener together with the same list.
                    val arrayAdapter = ArrayAdapter(application, android.R.layout.simple_list_item_1, list)
                    val alertDialogBuilder = AlertDialog.Builder(requireContext())
                    alertDialogBuilder.setTitle(R.string.filter_by_category_title)
                    val listener = TemplateSelectListener(this, list)
                    alertDialogBuilder.setAdapter(arrayAdapter, listener)
                    alertDialogBuilder.setNegativeButton(getString(R.string.cancel), DismissDialogListener.INSTANCE)
                    alertDialogBuilder.create().show()
                }
            }

            R.id.filterByBag -> {
                // Does nothing while bagsLive has no value.
                val list: List<app.meldazo.database2.Bag>? = templateContainerViewModel.bagsLive.value
                list?.let {
                    // Bags are shown by toString() and passed to TemplateBagClickListener. The
                    // dismiss listener differs from the category dialog's.
                    val arrayAdapter = ArrayAdapter(application, android.R.layout.simple_list_item_1, list)
                    val alertDialogBuilder = AlertDialog.Builder(requireContext())
                    alertDialogBuilder.setTitle(R.string.filter_by_bag_title)
                    val listener = TemplateBagClickListener(this, list)
                    alertDialogBuilder.setAdapter(arrayAdapter, listener)
                    alertDialogBuilder.setNegativeButton(getString(R.string.cancel), DismissAlertListener.INSTANCE)
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                }
            }

            R.id.shareTemplate -> {
                // The export sheet reports its two buttons through onPrimaryOptionSelected and
                // onSecondaryOptionSelected.
                val bottomSheetFragment = ExportBottomSheetFragment(R.string.template_export_bottom_sheet_header)
                bottomSheetFragment.setTargetFragment(this, 0)
                bottomSheetFragment.show(parentFragmentManager, "ExportBottomSheetFragment")
            }

            R.id.sortByName -> {
                // The current page is remembered before the re-sort, so scrollToSelectedTab can
                // find it again when the reordered bags arrive.
                selectCurrentCategory()

                templateContainerViewModel.repository.setSortByWeight(false)
            }

            R.id.sortByWeight -> {
                selectCurrentCategory()

                templateContainerViewModel.repository.setSortByWeight(true)
            }

            R.id.bagView -> {
                // Clear filters before switching view mode
                templateContainerViewModel.repository.clearBagFilter()
                templateContainerViewModel.repository.clearCategoryFilter()

                templateContainerViewModel.repository.setBagView(true)
            }

            R.id.categoryView -> {
                // Clear filters before switching view mode
                templateContainerViewModel.repository.clearBagFilter()
                templateContainerViewModel.repository.clearCategoryFilter()

                templateContainerViewModel.repository.setBagView(false)
            }

        }
        return false
    }

    /**
     * Records the page the pager is on so later data changes can return to it. In bag view the
     * page's bag id goes into selectedCategoryId and the repository's insertBag; otherwise it goes
     * into selectedBagId and insertCategory. For example, with currentItem 1 and bags [id 7, id 9]
     * the id 9 is stored.
     */
    fun selectCurrentCategory() {
        val currentPageIndex = categoryViewPager.currentItem
        val bags = templateContainerViewModel.bagsForTemplate.value
        val bagView = templateContainerViewModel.selectedItemInfo.value?.bagView

        if (bagView == true) {
            // In bag view, remember the current page as selectedCategoryId
            if (!bags.isNullOrEmpty()) {
                // Only the index equal to currentPageIndex is used, so the loop selects at most
                // one bag.
                for (index in 0..bags.size) {
                    if (index == currentPageIndex) {
                        selectedCategoryId = bags[index].id
                        templateContainerViewModel.repository.insertBag(bags[index].id)
                    }
                }
            } else {
                // Nothing to select - clear the bag filter
                selectedCategoryId = 0
                templateContainerViewModel.repository.clearBagFilter()
            }
        } else {
            // Otherwise remember the current page as selectedBagId
            if (!bags.isNullOrEmpty()) {
                for (index in 0..bags.size) {
                    if (index == currentPageIndex) {
                        selectedBagId = bags[index].id
                        viewModelSelectCategory(bags[index].id)
                    }
                }
            } else {
                // Nothing to select - clear the category filter
                selectedBagId = 0
                templateContainerViewModel.repository.clearCategoryFilter()
            }
        }
    }

    /**
     * Persists the chosen page's id through the repository's insertCategory.
     */
    private fun viewModelSelectCategory(id: Int) {
        templateContainerViewModel.repository.insertCategory(id)
    }

    /**
     * A missing template id shows a retry toast and an empty name shows an alert; only a named
     * list is created. Navigation to the new list follows from the templateIdHolder observer.
     */
    override fun onNewListCreated(listName: String, requestedTemplateId: Int?) {
        if (requestedTemplateId == null) {
            Toast.makeText(context, R.string.error_try_again, Toast.LENGTH_SHORT).show()
        } else {
            if (listName.isEmpty()) {
                val alertDialog = MessageDialogFragment()
                alertDialog.arguments = Bundle().apply {
                    putInt("stringRes", R.string.list_name_missing_alert)
                }
                alertDialog.show(parentFragmentManager, "dialog")
            } else {
                templateContainerViewModel.createListAndCopyTemplate(requestedTemplateId, listName)
            }
        }
    }

    override fun onPrimaryOptionSelected(dialog: Dialog) {
        // The view model and both unit flags are copied into locals so the coroutine uses the
        // values from the moment of the tap.
        val viewModel = templateContainerViewModel
        val useImperialUnitsContext = useImperialUnits
        val useDecimalPoundsContext = useDecimalPounds
        // Runs in viewModelScope, so the export keeps going if the fragment's view is destroyed
        // before it finishes.
        viewModel.viewModelScope.launch {
            viewModel.exportList(useImperialUnitsContext, useDecimalPoundsContext)
        }
    }

    override fun onSecondaryOptionSelected(dialog: Dialog) {
        val viewModel = templateContainerViewModel
        val useImperialUnitsContext = useImperialUnits
        val useDecimalPoundsContext = useDecimalPounds
        // Starts the plain-text share; the resulting text is picked up by the exportStatusHolder
        // observer, which opens the chooser.
        viewModel.viewModelScope.launch {
            viewModel.shareTemplateAsPlainText(useImperialUnitsContext, useDecimalPoundsContext)
        }
    }

    override fun onOptionOneClicked(dialog: Dialog) {
        // Both add-item options save the current page first so the pager returns to it afterwards.
        selectCurrentCategory()

        templateContainerViewModel.selectedTemplate.value?.let { selectedTemplate ->
            findNavController().navigate(R.id.action_templateContainerFragment_to_templateItemEditorFragment, Bundle().apply {
                // Passed as the item id together with the template id when opening the item
                // editor.
                putInt("itemId", -1)
                putInt("templateId", selectedTemplate.templateId)
            }, null)
        }
    }

    override fun onOptionTwoClicked(dialog: Dialog) {
        selectCurrentCategory()

        // Navigates only when a template is selected; no arguments are passed.
        templateContainerViewModel.selectedTemplate.value?.let { selectedTemplate ->
            findNavController().navigate(R.id.action_templateContainerFragment_to_inventoryTemplateContainerFragment, Bundle(), null)
        }
    }

    /**
     * Picks the id for the current mode and moves the pager, without animation, to the adapter
     * entry with that id. For example selectedBagId 9 with categories [id 7, id 9, id 12] moves to
     * index 1; when no entry matches the page stays where it is.
     */
    private fun scrollToSelectedTab() {
        val categories = templateCategoryPagerAdapter.categories
        val bagView = templateContainerViewModel.selectedItemInfo.value?.bagView ?: false

        if (bagView && selectedCategoryId != null && !categories.isNullOrEmpty()) {
            categories.forEach { category ->
                if (category.id == selectedCategoryId) {
                    val index = categories.indexOf(category)
                    categoryViewPager.setCurrentItem(index, false)
                }
            }
        } else if (!bagView && selectedBagId != null && !categories.isNullOrEmpty()) {
            categories.forEach { b ->
                if (b.id == selectedBagId) {
                    val index = categories.indexOf(b)
                    categoryViewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    /**
     * The empty and content states set the same five views to opposite visibility, so exactly one
     * of the two layouts shows.
     */
    private fun showEmptyState() {
        binding.emptyView.visibility = View.VISIBLE
        binding.templateTabs.visibility = View.GONE
        binding.templateViewpager.visibility = View.GONE
        binding.bottomBarContainer.visibility = View.GONE
        binding.addItemFab.visibility = View.GONE
    }

    private fun showContentState() {
        binding.emptyView.visibility = View.GONE
        binding.templateTabs.visibility = View.VISIBLE
        binding.templateViewpager.visibility = View.VISIBLE
        binding.bottomBarContainer.visibility = View.VISIBLE
        binding.addItemFab.visibility = View.VISIBLE
    }

    /**
     * One observer class serves two LiveData sources, chosen by type: 0 for the item count and 1
     * for the total weight.
     */
    private class TemplateContainerValueObserver(
        val type: Int, val templateContainerFragment: TemplateContainerFragment
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            when (type) {
                0 -> {
                    // A null or non-positive count hides the summary button; a count of 3 shows
                    // it.
                    templateContainerFragment.binding.templateSummaryButton.visibility = if (t == null || t as Int <= 0) View.GONE else View.VISIBLE
                }

                1 -> {
                    // A null weight hides the text view instead of showing zero.
                    val totalWeight = t as Int?
                    if (totalWeight == null) {
                        templateContainerFragment.binding.totalWeightTextview.visibility = View.GONE
                    } else {
                        // Imperial units show either decimal pounds or pounds and ounces through
                        // AppUtils, with ounces rounded to a whole number; metric treats the value
                        // as grams, so 2500 becomes 2.5 in the kilogram string.
                        val weight: String = if (templateContainerFragment.useImperialUnits) {
                            if (templateContainerFragment.useDecimalPounds) {
                                val decimalPounds = AppUtils.gramsToPounds(totalWeight)
                                templateContainerFragment.getString(R.string.total_weight_of_items_lbs, decimalPounds)
                            } else {
                                val poundsAndOunces = AppUtils.toWholeWeight(totalWeight)
                                templateContainerFragment.getString(R.string.total_weight_of_items_lb_oz, poundsAndOunces.pounds, poundsAndOunces.ounces.roundToInt())
                            }
                        } else {
                            val decimalKilos = totalWeight / 1000.0
                            templateContainerFragment.getString(R.string.total_weight_of_items_kg, decimalKilos)
                        }
                        templateContainerFragment.binding.totalWeightTextview.text = weight
                        templateContainerFragment.binding.totalWeightTextview.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The type selects the action: 0 opens the add-item sheet with this fragment as target, and 1
     * saves the current page and opens the summary.
     */
    class TemplateContainerClickListener(private val type: Int, private val templateContainerFragment: TemplateContainerFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (type) {
                0 -> {
                    val addItemBottomSheetFragment = TemplateBottomSheetFragment()
                    addItemBottomSheetFragment.setTargetFragment(templateContainerFragment, 0)
                    addItemBottomSheetFragment.show(templateContainerFragment.parentFragmentManager, "TemplateBottomSheetFragment")
                }

                1 -> {
                    templateContainerFragment.selectCurrentCategory()
                    templateContainerFragment.findNavController().navigate(
                        R.id.action_templateContainerFragment_to_templateSummaryFragment, Bundle(), null
                    )
                }
            }
        }
    }

    /**
     * One observer class handles three sources by type: 0 for the TSV export, 1 for the plain-text
     * share and 2 for the toolbar title.
     */
    private class TemplateContainerActionObserver(val type: Int, val templateContainerFragment: TemplateContainerFragment) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            when (type) {
                0 -> if (t != null) {
                    // The path is rebuilt from the files directory, the documents folder and the
                    // TSV file name string, so it has to match where the export wrote the file.
                    val tsvLocation = File(
                        templateContainerFragment.requireContext().filesDir, "documents"
                    )
                    val outputFile = File(tsvLocation, templateContainerFragment.getString(R.string.tsv_filename))
                    // The FileProvider URI lets the receiving app read the private file; the
                    // authority string has to match the provider declared for the app.
                    val uri = FileProvider.getUriForFile(templateContainerFragment.requireContext(), "app.meldazo.fileprovider", outputFile)

                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // The subject is the template name with a .tsv suffix.
                        putExtra(Intent.EXTRA_SUBJECT, "${templateContainerFragment.templateContainerViewModel.templateName.value}.tsv")
                        type = "text/tsv"
                    }
                    // If no installed app can handle the intent, a message dialog is shown instead
                    // of the chooser.
                    if (intent.resolveActivity(templateContainerFragment.requireContext().packageManager) != null) {
                        // Request code 1 routes the return to onActivityResult, which deletes the
                        // file and resets the export status.
                        templateContainerFragment.startActivityForResult(
                            Intent.createChooser(intent, templateContainerFragment.getString(R.string.share_tsv)),
                            1
                        )
                    } else {
                        val alertDialog = MessageDialogFragment.newInstance(R.string.no_TSV_application)
                        alertDialog.show(templateContainerFragment.parentFragmentManager, "AlertDialog")
                    }
                }

                // A null or empty string is ignored, so resetting the holder to null does not
                // reopen the chooser.
                1 -> if (t != null && !(t as String).isEmpty()) {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_SUBJECT, templateContainerFragment.templateContainerViewModel.templateName.value)
                        putExtra(Intent.EXTRA_TEXT, t)
                        type = "text/plain"
                    }
                    if (sendIntent.resolveActivity(templateContainerFragment.requireContext().packageManager) != null) {
                        templateContainerFragment.startActivityForResult(
                            Intent.createChooser(sendIntent, templateContainerFragment.getString(R.string.share_template)), 1
                        )
                    } else {
                        val alertDialog = MessageDialogFragment.newInstance(R.string.no_plain_text_application)
                        alertDialog.show(templateContainerFragment.parentFragmentManager, "AlertDialog")
                    }
                }

                2 -> {
                    // A null or blank name falls back to the app name as the toolbar title.
                    val title = t as String?
                    if (title.isNullOrBlank()) {
                        (templateContainerFragment.activity as AppCompatActivity).supportActionBar?.title = templateContainerFragment.getString(R.string.app_name)
                    } else {
                        (templateContainerFragment.activity as AppCompatActivity).supportActionBar?.title = title
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The view model, for the filter dialogs' listeners. */
        @JvmStatic
        fun viewModelOf(fragment: TemplateContainerFragment) = fragment.templateContainerViewModel
    }
}
