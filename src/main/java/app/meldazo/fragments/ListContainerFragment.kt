/*
 * Drives the packing-list screen from ListContainerViewModel's LiveData, with onActivityCreated
 * registering the observers. Each emission either rebuilds the ViewPager2 pages through
 * ItemPagerAdapter and a new TabLayoutMediator, recomputes visibility in updateState, redraws the
 * weight footer, or invalidates the menu so that onPrepareOptionsMenu re-reads the settings. Menu,
 * dialog and bottom-sheet choices go to the view model's repository or to navigation, often after
 * saveCurrentSelection has recorded the shown tab. Exports run as coroutines in the view model's
 * scope; their results return through tsvPath and exportMessage, go to a share chooser and are
 * cleared in onActivityResult. Premium-only actions pass through premiumOrOffer first.
 */
package app.meldazo.fragments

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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import app.meldazo.R
import app.meldazo.attrs.AppUtils
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database2.CategoryOrBag
import app.meldazo.databinding.MainTabsBindingBase
import app.meldazo.dialog.BottomSheetFragment
import app.meldazo.dialog.ExportBottomSheetFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.itemlist.CategorySelectionClickListener
import app.meldazo.itemlist.ItemListFragment
import app.meldazo.itemlist.ListSelectionClickListener
import app.meldazo.viewmodels.BillingViewModel
import app.meldazo.viewmodels.ExportListAsTsvCoroutine
import app.meldazo.viewmodels.ShareListAsPlainTextCoroutine
import app.meldazo.viewmodels.ListContainerViewModel
import app.meldazo.viewmodels.UncheckAllJob
import unnamed.ListContainerClickListener
import kotlin.math.roundToInt
import java.io.File

/**
 * The screen of the current packing list: one ItemListFragment page per category, or per bag in
 * bag view, with the packed count and the weight below, the add-item sheet, the all-packed card
 * and a menu for the view settings, the filters and unchecking all items.
 */
class ListContainerFragment : Fragment(), BottomSheetFragment.BottomSheetListener,
    ExportBottomSheetFragment.ExportBottomSheetListener {
    private lateinit var listContainerViewModel: ListContainerViewModel
    private lateinit var billingViewModel: BillingViewModel
    private lateinit var binding: MainTabsBindingBase
    private lateinit var pagerAdapter: ItemPagerAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * The unit settings are read once in onActivityCreated, so a change in the preferences shows
     * only after the view is created again.
     */
    private var useImperialUnits = false
    private var useDecimalPounds = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // adds it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_container, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list view model lives as long as this fragment and the billing one as long as the
        // activity, so the purchase state is the one shared across that activity's fragments.
        listContainerViewModel = ViewModelProvider(this)[ListContainerViewModel::class.java]
        billingViewModel = ViewModelProvider(requireActivity())[BillingViewModel::class.java]
        binding.setViewModel(listContainerViewModel)
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        useImperialUnits = preferences.getBoolean(getString(R.string.use_imperial_units_key), false)
        useDecimalPounds = preferences.getBoolean(getString(R.string.use_decimal_pounds_key), false)

        // childFragmentManager and the fragment's lifecycle own the page fragments, so the pages
        // are nested in this fragment rather than in the activity.
        pagerAdapter = ItemPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        // The true argument is autoRefresh, so the tabs are rebuilt when the adapter's data
        // changes.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, pagerAdapter)
        tabLayoutMediator.attach()

        val host = ClickHost(this)
        // Kind 1 is in force until summaryCounts first emits; the observer below then replaces
        // both listeners with the kind it derives.
        binding.saveFab.setOnClickListener(ListContainerClickListener(1, host))
        binding.secondaryButton.setOnClickListener(ListContainerClickListener(1, host))
        // With nothing to add from (no inventory item, no template) "add" makes a new item at
        // once; the template option is offered only when there are templates.
        listContainerViewModel.summaryCounts.observe(viewLifecycleOwner) { counts ->
            val kind = when {
                // For example, numItems 0 with numTemplates 0 gives 2, numTemplates 3 gives 0
                // whatever numItems is, and numItems 5 with numTemplates 0 gives 1.
                counts.numItems == 0 && counts.numTemplates == 0 -> 2
                counts.numTemplates > 0 -> 0
                else -> 1
            }
            binding.saveFab.setOnClickListener(ListContainerClickListener(kind, host))
            binding.secondaryButton.setOnClickListener(ListContainerClickListener(kind, host))
        }
        binding.subtitleView.setOnClickListener {
            saveCurrentSelection()
            findNavController().navigate(R.id.action_listContainerFragment_to_listSummaryFragment, Bundle(), null)
        }
        binding.actionButton.setOnClickListener { uncheckAll() }

        listContainerViewModel.listNameLiveData.observe(viewLifecycleOwner) { name ->
            (activity as? AppCompatActivity)?.supportActionBar?.title =
                if (name.isNullOrBlank()) getString(R.string.app_name) else name
        }
        // A null list is treated as empty for the comparison, but updateState still reads the raw
        // value, where null means no data yet.
        listContainerViewModel.listItemsLiveData.observe(viewLifecycleOwner) { tabs ->
            val newTabs = tabs ?: emptyList()
            // Pages are rebuilt only when the tab list differs by element equality or the view has
            // switched between bags and categories; a switch alone changes every page id.
            if (newTabs != pagerAdapter.tabs || isBagView != pagerAdapter.bagView) {
                // The old mediator is detached first so that it stops driving the tabs, and a new
                // one is attached to the same TabLayout and pager after the adapter is set again
                // with the new data.
                tabLayoutMediator.detach()
                pagerAdapter.tabs = newTabs
                pagerAdapter.bagView = isBagView
                binding.viewPager.adapter = pagerAdapter
                tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, pagerAdapter)
                tabLayoutMediator.attach()
                // After a rebuild the pager is moved to the selected bag or category, if that tab
                // is in the new list.
                scrollToSelectedTab()
            }
            // Runs on every emission, not only after a rebuild, because the visibility depends on
            // the tab count.
            updateState()
        }
        listContainerViewModel.listItemCountsLiveData.observe(viewLifecycleOwner) { updateState() }
        listContainerViewModel.listSubtotalLiveData.observe(viewLifecycleOwner) { updateState() }
        listContainerViewModel.listTotalsLiveData.observe(viewLifecycleOwner) { showWeight(it) }
        listContainerViewModel.listCountLive.observe(viewLifecycleOwner) { updateState() }
        listContainerViewModel.tsvPath.observe(viewLifecycleOwner) { if (it != null) shareTsvFile() }
        listContainerViewModel.exportMessage.observe(viewLifecycleOwner) { if (!it.isNullOrEmpty()) shareText(it) }
        // A selection change both re-evaluates the menu, whose clearFilter item depends on it, and
        // moves the pager to the selected tab.
        listContainerViewModel.selectedBag.observe(viewLifecycleOwner) { refreshMenu(); scrollToSelectedTab() }
        listContainerViewModel.selectedCategory.observe(viewLifecycleOwner) { refreshMenu(); scrollToSelectedTab() }
        listContainerViewModel.bagView.observe(viewLifecycleOwner) { refreshMenu() }
        listContainerViewModel.bagsLiveData.observe(viewLifecycleOwner) { refreshMenu() }
        listContainerViewModel.itemsLiveData.observe(viewLifecycleOwner) { refreshMenu() }
        listContainerViewModel.listBagsLiveData.observe(viewLifecycleOwner) { refreshMenu() }
        listContainerViewModel.categoriesForListLiveData.observe(viewLifecycleOwner) { refreshMenu() }
    }

    /**
     * invalidateOptionsMenu makes the activity call onPrepareOptionsMenu again, which reads the
     * current LiveData values afresh.
     */
    private fun refreshMenu() {
        activity?.invalidateOptionsMenu()
    }

    private val isBagView get() = listContainerViewModel.bagView.value?.bagView ?: false

    /** The filter of the view: a bag in category view, a category in bag view. */
    private val isFilterActive
        get() = if (isBagView) listContainerViewModel.selectedCategory.value != null
        else listContainerViewModel.selectedBag.value != null

    /**
     * Shows the all-packed card when every item (of the filter) is packed, the empty card when the
     * list has no items, and the tabs otherwise. A filter that leaves no tab is cleared.
     */
    private fun updateState() {
        val tabs = listContainerViewModel.listItemsLiveData.value
        val total = listContainerViewModel.listItemCountsLiveData.value ?: 0
        val packed = listContainerViewModel.listSubtotalLiveData.value ?: 0
        val archived = listContainerViewModel.listCountLive.value ?: false
        // With total 10 and packed 10 and archived false, allPacked is true; the same counts with
        // archived true give false, and a total of 0 never gives true.
        val allPacked = total > 0 && packed >= total && !archived
        // A null tab list means the data has not loaded, so empty stays false and the tabs stay
        // visible; only a loaded empty list counts as empty.
        val empty = !allPacked && tabs != null && tabs.isEmpty()
        // Clearing the filter returns before any view is changed, so the visibilities are set when
        // updateState runs again.
        if (empty && isFilterActive) {
            clearActiveFilter()
            return
        }
        binding.leftLayout.visibility = if (allPacked) View.VISIBLE else View.GONE
        binding.cardView.visibility = if (empty) View.VISIBLE else View.GONE
        val content = if (allPacked || empty) View.GONE else View.VISIBLE
        binding.tabLayout.visibility = content
        binding.viewPager.visibility = content
        binding.rightLayout.visibility = if (empty) View.GONE else View.VISIBLE
        // The add button is hidden both on the empty card and when listCountLive's value, read
        // here as archived, is true.
        binding.saveFab.visibility = if (empty || archived) View.GONE else View.VISIBLE
    }

    private fun showWeight(totalWeight: Int?) {
        // A null total hides the footer instead of showing zero.
        if (totalWeight == null) {
            binding.footerView.visibility = View.GONE
            return
        }
        binding.footerView.text = if (useImperialUnits) {
            if (useDecimalPounds) {
                getString(R.string.total_weight_of_items_lbs, AppUtils.gramsToPounds(totalWeight))
            } else {
                val poundsAndOunces = AppUtils.toWholeWeight(totalWeight)
                // toWholeWeight splits the total into pounds and ounces, and the ounces are
                // rounded with roundToInt, so 7.6 shows as 8.
                getString(R.string.total_weight_of_items_lb_oz, poundsAndOunces.pounds, poundsAndOunces.ounces.roundToInt())
            }
        } else {
            // The total is divided by 1000.0 for the kg string, so a total of 2350 is passed as
            // 2.35.
            getString(R.string.total_weight_of_items_kg, totalWeight / 1000.0)
        }
        binding.footerView.visibility = View.VISIBLE
    }

    /**
     * Remembers the current tab, so the pager returns to it: its bag in bag view, its category
     * otherwise.
     */
    fun saveCurrentSelection() {
        // getOrNull returns null when there are no tabs or the current item is past the end, and
        // nothing is saved then.
        val tab = pagerAdapter.tabs.getOrNull(binding.viewPager.currentItem) ?: return
        if (isBagView) {
            listContainerViewModel.listRepository.insertBag(tab.id)
        } else {
            listContainerViewModel.listRepository.insertCategory(tab.id)
        }
    }

    private fun scrollToSelectedTab() {
        // With no selection the id is null, so no tab matches, indexOfFirst gives -1 and the pager
        // stays where it is.
        val selectedId = if (isBagView) listContainerViewModel.selectedBag.value?.bagId
        else listContainerViewModel.selectedCategory.value?.categoryId
        val index = pagerAdapter.tabs.indexOfFirst { it.id == selectedId }
        if (index >= 0) binding.viewPager.setCurrentItem(index, false)
    }

    private fun clearActiveFilter() {
        // The selection is saved first so that the tab that was shown survives the filter being
        // dropped.
        saveCurrentSelection()
        if (isBagView) {
            // In bag view the filter is a category and in category view a bag, matching
            // isFilterActive.
            listContainerViewModel.listRepository.clearCategoryFilter()
        } else {
            listContainerViewModel.listRepository.clearBagFilter()
        }
    }

    private fun uncheckAll() {
        val job = UncheckAllJob(listContainerViewModel)
        // Launched in the view model's scope, so the job is cancelled only when the view model is
        // cleared, not when the view is destroyed.
        listContainerViewModel.viewModelScope.launch { job.uncheckAll() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.list_container_overflow_menu, menu)
    }

    /** Offers the sort, the packed switch, the view and the filters that are not in force. */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val hidePacked = listContainerViewModel.bagsLiveData.value?.hidePacked ?: false
        val sortByWeight = listContainerViewModel.itemsLiveData.value?.sortByWeight ?: false
        val bags = listContainerViewModel.listBagsLiveData.value
        val categories = listContainerViewModel.categoriesForListLiveData.value
        // In each pair only the option that changes the current state is shown: hidePacked false
        // shows the hidePacked item and hides showPacked.
        menu.findItem(R.id.hidePacked).isVisible = !hidePacked
        menu.findItem(R.id.showPacked).isVisible = hidePacked
        menu.findItem(R.id.sortByName).isVisible = sortByWeight
        menu.findItem(R.id.sortByWeight).isVisible = !sortByWeight
        menu.findItem(R.id.bagView).isVisible = !isBagView
        menu.findItem(R.id.categoryView).isVisible = isBagView
        // A filter is offered only in the other view and only when there is more than one choice,
        // so a single bag, or bags not yet loaded, hides filterByBag.
        menu.findItem(R.id.filterByBag).isVisible = !isBagView && (bags?.size ?: 0) > 1
        menu.findItem(R.id.filterByCategory).isVisible = isBagView && (categories?.size ?: 0) > 1
        menu.findItem(R.id.clearFilter).isVisible = isFilterActive
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val repository = listContainerViewModel.listRepository
        when (item.itemId) {
            // With no selected list nothing happens, yet the item still counts as handled.
            R.id.editList -> listContainerViewModel.selectedList.value?.let { list ->
                saveCurrentSelection()
                findNavController().navigate(R.id.action_listContainerFragment_to_listEditorFragment,
                    Bundle().apply { putInt("listId", list.listId) }, null)
            }
            R.id.listSummary -> {
                saveCurrentSelection()
                findNavController().navigate(R.id.action_listContainerFragment_to_listSummaryFragment, Bundle(), null)
            }
            R.id.uncheckAll -> uncheckAll()
            R.id.shareList -> {
                val bottomSheetFragment = ExportBottomSheetFragment(R.string.list_export_bottom_sheet_header)
                bottomSheetFragment.setTargetFragment(this, 0)
                bottomSheetFragment.show(parentFragmentManager, "ExportBottomSheetFragment")
            }
            R.id.hidePacked -> repository.insertHidePacked(true)
            R.id.showPacked -> repository.insertHidePacked(false)
            R.id.sortByName -> {
                saveCurrentSelection()
                repository.setSortByWeight(false)
            }
            R.id.sortByWeight -> {
                saveCurrentSelection()
                repository.setSortByWeight(true)
            }
            R.id.clearFilter -> clearActiveFilter()
            // Runs only once the bag list has loaded; without it the item is not visible, since
            // its visibility needs more than one bag.
            R.id.filterByBag -> listContainerViewModel.listBagsLiveData.value?.let { bags ->
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.filter_by_bag_title)
                    .setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, bags),
                        ListSelectionClickListener(this, bags))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            R.id.filterByCategory -> listContainerViewModel.categoriesForListLiveData.value?.let { categories ->
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.filter_by_category_title)
                    .setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, categories),
                        CategorySelectionClickListener(this, categories))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            // Both filters are cleared before the switch, so a filter set in one view is not left
            // in force, unseen, in the other, where isFilterActive reads the other filter.
            R.id.bagView, R.id.categoryView -> {
                repository.clearBagFilter()
                repository.clearCategoryFilter()
                repository.setBagView(item.itemId == R.id.bagView)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** TSV (premium): the list is written to filesDir/documents and shared through the FileProvider. */
    override fun onPrimaryOptionSelected(dialog: Dialog) {
        // Without premium, the premium screen opens and no export starts.
        if (!premiumOrOffer()) return
        val viewModel = listContainerViewModel
        // The settings are copied into locals so that the coroutine uses the values from the
        // moment it was launched.
        val imperial = useImperialUnits
        val decimalPounds = useDecimalPounds
        // The written file comes back through the tsvPath observer, which calls shareTsvFile.
        viewModel.viewModelScope.launch { ExportListAsTsvCoroutine(viewModel, imperial, decimalPounds)() }
    }

    /** Plain text: the list is shared as the text of an ACTION_SEND. */
    override fun onSecondaryOptionSelected(dialog: Dialog) {
        val viewModel = listContainerViewModel
        val imperial = useImperialUnits
        val decimalPounds = useDecimalPounds
        // The text comes back through the exportMessage observer, which shares it when it is not
        // empty.
        viewModel.viewModelScope.launch { viewModel.ShareListAsPlainTextCoroutine(imperial, decimalPounds) }
    }

    private fun shareTsvFile() {
        val outputFile = File(File(requireContext().filesDir, "documents"), getString(R.string.tsv_filename))
        // The authority must match the provider declared for the app, and the file must lie under
        // a path that provider shares, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), "app.meldazo.fileprovider", outputFile)
        share(Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, "${listContainerViewModel.listNameLiveData.value}.tsv")
            type = "text/tsv"
        }, R.string.share_tsv, R.string.no_TSV_application)
    }

    private fun shareText(text: String) {
        share(Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, listContainerViewModel.listNameLiveData.value)
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }, R.string.share_list, R.string.no_plain_text_application)
    }

    private fun share(intent: Intent, titleId: Int, noAppMessageId: Int) {
        // Checked first because starting an intent that nothing can handle throws
        // ActivityNotFoundException; without a handler, a message dialog is shown instead.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            // A request code is needed for onActivityResult to run when the chooser returns; the
            // code itself is not checked there.
            startActivityForResult(Intent.createChooser(intent, getString(titleId)), 1)
        } else {
            MessageDialogFragment.newInstance(noAppMessageId).show(parentFragmentManager, "AlertDialog")
        }
    }

    /** Whatever the share gave, the export is cleared so that it is not sent again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both are cleared because LiveData hands its last value to each new observer, so the
        // observers in onActivityCreated would share again after the view is rebuilt.
        listContainerViewModel.deleteTsvFile()
        listContainerViewModel.exportMessage.value = null
    }

    /** Create: a new item for the list. */
    override fun onCancelClick() {
        val list = listContainerViewModel.selectedList.value ?: return
        saveCurrentSelection()
        findNavController().navigate(R.id.action_listContainerFragment_to_itemEditorFragment, Bundle().apply {
            putInt("listId", list.listId)
            // An itemId of -1 is what this screen passes for an item that does not exist yet.
            putInt("itemId", -1)
        }, null)
    }

    /** Inventory: pick items from the inventory to add to the list. */
    override fun onTemplateNameClick() {
        saveCurrentSelection()
        findNavController().navigate(R.id.action_listContainerFragment_to_inventoryContainerFragment,
            Bundle().apply { putBoolean("addingToList", true) }, null)
    }

    /** Template: copy a template's items into the list; templates are a premium feature. */
    override fun onTemplateTextClick() {
        val list = listContainerViewModel.selectedList.value ?: return
        // The tab is saved even when the premium check then sends the user to the premium screen.
        saveCurrentSelection()
        if (premiumOrOffer()) {
            findNavController().navigate(R.id.action_listContainerFragment_to_templatesFragment,
                Bundle().apply { putInt("listId", list.listId) }, null)
        }
    }

    /** Whether premium is bought; if not, the Premium screen is opened instead. */
    private fun premiumOrOffer(): Boolean {
        // Any state that is not a PremiumState, or no state yet, counts as not entitled.
        val premium = (billingViewModel.purchaseState.value as? PremiumState)?.entitled ?: false
        if (!premium) findNavController().navigate(R.id.action_listContainerFragment_to_premiumFragment, Bundle(), null)
        return premium
    }

    /** What ListContainerClickListener is given: the fragment it acts on. */
    class ClickHost(@JvmField val `this$0`: ListContainerFragment)

    /** One ItemListFragment per tab, for the tab's category or bag id. */
    class ItemPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle), TabLayoutMediator.TabConfigurationStrategy {
        var tabs: List<CategoryOrBag> = emptyList()
        /** Bags and categories may share ids, so a page's id also tells which of them it shows. */
        var bagView = false

        override fun getItemCount() = tabs.size

        /**
         * Stable ids let FragmentStateAdapter keep a page's fragment across data changes;
         * containsItem must agree with getItemId so that pages whose id is gone are removed.
         */
        override fun getItemId(position: Int) = pageId(tabs[position])

        override fun containsItem(itemId: Long) = tabs.any { pageId(it) == itemId }

        /**
         * Category 5 gives 10 and bag 5 gives 11; toLong comes before the multiply, so a large id
         * cannot overflow Int.
         */
        private fun pageId(tab: CategoryOrBag) = tab.id.toLong() * 2 + if (bagView) 1 else 0

        override fun createFragment(position: Int): Fragment = ItemListFragment().apply {
            // The tab's id goes under the key categoryId in both views.
            arguments = Bundle().apply { putInt("categoryId", tabs[position].id) }
        }

        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = tabs[position].name
        }
    }

    companion object {
        /**
         * JvmStatic makes these callable from Java as static methods of the fragment class, for
         * code outside it that needs the private view model.
         */
        @JvmStatic
        fun getListContainerViewModel(fragment: ListContainerFragment) = fragment.listContainerViewModel

        /** The add-item sheet, a child of the fragment, since it reports to its parent fragment. */
        @JvmStatic
        fun showAddItemSheet(fragment: ListContainerFragment, showTemplate: Boolean) {
            val sheet = BottomSheetFragment()
            sheet.arguments = Bundle().apply { putBoolean("showTemplate", showTemplate) }
            // The arguments bundle keeps showTemplate across a recreation of the sheet.
            sheet.show(fragment.childFragmentManager, "BottomSheetFragment")
        }
    }
}
