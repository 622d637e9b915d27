/*
 * Shows the inventory as one ViewPager2 page per category with matching tabs, a banner ad, and a
 * second mode, chosen by the "addingToList" argument, that swaps the new-item button for a bag
 * chooser. onCreateView inflates the binding, then onActivityCreated builds the view models and
 * wires every observer and click listener; onCreateOptionsMenu reads the view model assigned
 * there, so it relies on that step having run. The fragment shares sort order, category filter,
 * selected bag and a pending-new-bag flag with the view model's repository: sortItems writes them,
 * and onDestroyView resets them outside adding mode. Clicks go through ActionClickListener, whose
 * integer code picks the navigation target or the bag popup.
 */
package app.meldazo.fragments

import android.app.Application
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.meldazo.R
import app.meldazo.MainActivity
import app.meldazo.database2.DeleteSortByWeightAction
import app.meldazo.databinding.FragmentInventoryContainerBinding
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.adapters.AddingCategoryPagerAdapter
import app.meldazo.itemlist.InventoryContainerItemListener
import app.meldazo.viewmodels.BillingViewModel
import app.meldazo.viewmodels.InventoryContainerViewModel
import app.viewmodel.factories.FavoritesViewModelFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import androidx.appcompat.widget.ListPopupWindow

class InventoryContainerFragment : Fragment() {

    /**
     * ActionClickListener and the observers reach the view model through getViewModel rather than
     * the fields directly.
     */
    companion object {
        fun getBinding(fragment: InventoryContainerFragment) = fragment.binding
        fun getViewModel(fragment: InventoryContainerFragment) = fragment.inventoryContainerViewModel
        /**
         * Zero is used as the fallback tab index in the fold, as the loop start in sortItems, and
         * as the stored category id when there are no categories.
         */
        const val NO_SELECTION = 0
    }

    lateinit var binding: FragmentInventoryContainerBinding
    lateinit var inventoryContainerViewModel: InventoryContainerViewModel
    lateinit var adsViewModel: BillingViewModel
    lateinit var inventoryCategoryViewPager: ViewPager2
    lateinit var inventoryCategoryPagerAdapter: AddingCategoryPagerAdapter
    lateinit var tabLayout: TabLayout
    lateinit var tabLayoutMediator: TabLayoutMediator
    lateinit var application: Application
    lateinit var adView: AdView
    /**
     * Holds the last category id from selectedCategory or sortItems, so the pager position can be
     * restored after the adapter is rebuilt.
     */
    private var selectedCategoryId: Int? = null
    /**
     * Read from the arguments in onActivityCreated; it decides which buttons show, whether the
     * done item appears, and whether onDestroyView clears repository state.
     */
    private var addingToList: Boolean = false

    /**
     * Only one sort item is shown at a time, offering the order not in use: sortByName appears
     * while sorting by weight, and a null setting counts as name order, so sortByWeight shows.
     * Each call adds fresh observers on the view lifecycle.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.inventory_container_menu, menu)
        val doneItem: MenuItem = menu.findItem(R.id.done)
        val sortNameItem: MenuItem = menu.findItem(R.id.sortByName)
        val sortWeightItem: MenuItem = menu.findItem(R.id.sortByWeight)
        inventoryContainerViewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (!categories.isNullOrEmpty()) {
                // Uses whatever sort setting is cached at the moment the categories change.
                val sortByWeight: Boolean? = getViewModel(this).sortByWeight.value?.sortByWeight
                sortNameItem.isVisible = sortByWeight ?: false
                sortWeightItem.isVisible = !(sortByWeight ?: false)
                doneItem.isVisible = addingToList
            } else {
                sortNameItem.isVisible = false
                sortWeightItem.isVisible = false
                doneItem.isVisible = false
            }
        }
        inventoryContainerViewModel.sortByWeight.observe(viewLifecycleOwner) {
            val sortByWeight: Boolean? = it?.sortByWeight
            // Runs only while categories exist, so in the empty state both sort items stay hidden.
            if (!getViewModel(this).categories.value.isNullOrEmpty()) {
                sortNameItem.isVisible = sortByWeight ?: false
                sortWeightItem.isVisible = !(sortByWeight ?: false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentInventoryContainerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The categories observer later turns the menu off while the list is empty and back on
        // when it is not.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // In adding mode the chosen bag and a pending new bag are kept, for the bag editor that
        // this view may be leaving for. Otherwise the stored sort order,
        // selected category and bag for adding items are reset. The sort reset is launched on the
        // repository scope, so it can finish after this view is gone.
        if (!addingToList) {
            inventoryContainerViewModel.repository.apply {
                deleteSortByWeight()
                clearCategoryFilter()
                setBagForAddingItems(null)
            }
        }
    }

    override fun onDestroy() {
        // adView is only assigned in onActivityCreated, so the check covers a fragment destroyed
        // before that ran.
        if (this::adView.isInitialized) adView.destroy()
        super.onDestroy()
    }

    /**
     * Home and done both navigate up; the sort entries return false, so the selection is not
     * reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.findNavController().navigateUp()
                true
            }
            R.id.done -> {
                this.findNavController().navigateUp()
                true
            }
            R.id.sortByName -> {
                sortItems(false)
                false
            }
            R.id.sortByWeight -> {
                sortItems(true)
                false
            }
            else -> false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The ad view must exist before the purchaseState observer below configures it.
        adView = AdView(this.context)
        binding.adViewContainer.addView(adView)

        application = requireNotNull(this.activity).application
        val inventoryViewModelFactory = FavoritesViewModelFactory(application)
        // Scoped to this fragment, so the view model survives configuration changes only as long
        // as this fragment does.
        inventoryContainerViewModel = ViewModelProvider(this, inventoryViewModelFactory).get(InventoryContainerViewModel::class.java)
        binding.viewModel = inventoryContainerViewModel
        adsViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        // Anything other than entitled == true, including a null state, configures and loads a
        // banner again on each such emission.
        adsViewModel.purchaseState.observe(viewLifecycleOwner) { premiumState ->
            if (premiumState?.entitled == true) {
                hideAdView()
            } else {
                adView.apply {
                    adUnitId = getString(R.string.banner_ad_id)
                    // Adaptive banner sized to the ad view's width, or the screen width before layout
                    val outMetrics = DisplayMetrics()
                    (activity as MainActivity).windowManager.defaultDisplay.getMetrics(outMetrics)
                    val density = outMetrics.density
                    // The width is 0 before layout, so the screen width is used instead; for
                    // example 1080 px at density 2.75 gives a 392 dp banner.
                    var adWidthPixels = width.toFloat()
                    if (adWidthPixels == 0f) {
                        adWidthPixels = outMetrics.widthPixels.toFloat()
                    }
                    val adWidth = (adWidthPixels / density).toInt()
                    this.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@InventoryContainerFragment.context, adWidth)
                    loadAd(AdRequest.Builder().build())
                }
            }
        }
        val args = requireArguments()
        // A missing argument means normal browsing mode.
        addingToList = args.getBoolean("addingToList", false)
        if (addingToList) {
            (this.activity as AppCompatActivity).supportActionBar?.title = getString(R.string.inventory_title_add)
            binding.newItemFab.visibility = View.GONE
            binding.bagContainer.visibility = View.VISIBLE
        } else {
            (this.activity as AppCompatActivity).supportActionBar?.title = getString(R.string.inventory)
            // Sets the initial button state from the cached list; the categories observer below
            // corrects it once data arrives.
            val categories = inventoryContainerViewModel.categories.value
            if (categories.isNullOrEmpty()) {
                binding.newItemFab.visibility = View.GONE
            } else {
                binding.newItemFab.visibility = View.VISIBLE
            }
            binding.bagContainer.visibility = View.GONE
        }
        // Codes 1 and 2 open the item editor, 3 opens the bag chooser popup, and 0 and 4 open the
        // bag editor for a new bag.
        binding.newItemFab.setOnClickListener(ActionClickListener(1, this))
        binding.emptyAddItemButton.setOnClickListener(ActionClickListener(2, this))

        inventoryCategoryViewPager = binding.inventoryViewpager
        // The adapter receives the mode so its pages are built for adding or for browsing.
        inventoryCategoryPagerAdapter = AddingCategoryPagerAdapter(childFragmentManager, lifecycle, addingToList)
        inventoryCategoryViewPager.adapter = inventoryCategoryPagerAdapter
        tabLayout = binding.inventoryTabs

        // The adapter also serves as the tab configuration strategy, naming each tab.
        tabLayoutMediator = TabLayoutMediator(tabLayout, inventoryCategoryViewPager, true, inventoryCategoryPagerAdapter).also { it.attach() }

        inventoryContainerViewModel.categories.observe(viewLifecycleOwner) { categoryList ->
            if (categoryList.isNullOrEmpty()) {
                binding.viewpagerViewGroup.visibility = View.GONE
                binding.newItemFab.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                setHasOptionsMenu(false)
            } else {
                binding.viewpagerViewGroup.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                setHasOptionsMenu(true)
                if (addingToList) {
                    binding.newItemFab.visibility = View.GONE
                } else {
                    binding.newItemFab.visibility = View.VISIBLE
                }

                // Rebuilds only when the list differs from the adapter's in size, or in id or
                // equality at any index; getOrNull guards against a shorter old list.
                if (inventoryCategoryPagerAdapter.categories.size != categoryList.size || categoryList.indices.any {
                            categoryList[it].categoryId != inventoryCategoryPagerAdapter.categories.getOrNull(it)?.categoryId || categoryList[it] != inventoryCategoryPagerAdapter.categories.getOrNull(it)
                        }) {
                    // The mediator is detached before the categories are replaced, and the adapter
                    // is reassigned so every page is recreated; a new mediator then rebuilds the
                    // tabs.
                    tabLayoutMediator.detach()
                    inventoryCategoryPagerAdapter.categories = categoryList
                    inventoryCategoryViewPager.adapter = inventoryCategoryPagerAdapter
                    selectedCategoryId?.let {
                        // The fold keeps the index of the last matching category, or NO_SELECTION
                        // when none matches; for ids [5, 8, 9] and a stored id of 8, the pager
                        // jumps to index 1.
                        val index = categoryList.fold(NO_SELECTION) { acc, category -> if (category.categoryId == it) categoryList.indexOf(category) else acc }
                        inventoryCategoryViewPager.setCurrentItem(index, false)
                    }
                    tabLayoutMediator = TabLayoutMediator(tabLayout, inventoryCategoryViewPager, true, inventoryCategoryPagerAdapter).also { mediator -> mediator.attach() }
                }
            }
        }

        // Jumps the pager to the tab of the selected category without animation; the id is stored
        // even when the adapter is still empty, so a later rebuild can restore it.
        inventoryContainerViewModel.selectedCategory.observe(viewLifecycleOwner) { selectedCategory ->
            val categories = inventoryCategoryPagerAdapter.categories

            if (selectedCategory != null && categories.isNotEmpty()) {
                categories.forEach { category ->
                    if (category.categoryId == selectedCategory.categoryId) inventoryCategoryViewPager.setCurrentItem(categories.indexOf(category), false)
                }
            }
            selectedCategoryId = selectedCategory?.categoryId
        }

        // A chosen bag becomes the bag for adding items, and any pending new bag is cleared.
        inventoryContainerViewModel.selectedBagId.observe(viewLifecycleOwner) { bagId ->
            bagId?.let {
                getViewModel(this).repository.apply {
                    setBagForAddingItems(bagId)
                    clearNewBag()
                }
            }
        }

        // Acts only in adding mode: with no bags it offers the add-bag button and hides the
        // chooser and the ad; with bags it shows the chooser and its add icon and makes the ad
        // containers visible.
        inventoryContainerViewModel.bags.observe(viewLifecycleOwner) { bags ->
            if (addingToList && bags.isEmpty()) {
                binding.bagContainer.visibility = View.VISIBLE
                binding.bagLabel.visibility = View.VISIBLE
                binding.addBagButton.visibility = View.VISIBLE
                binding.bag.visibility = View.GONE
                binding.addBagImageButton.visibility = View.GONE
                hideAdView()
            } else if (addingToList) {
                binding.bagContainer.visibility = View.VISIBLE
                binding.bagLabel.visibility = View.VISIBLE
                binding.addBagButton.visibility = View.GONE
                binding.bag.visibility = View.VISIBLE
                binding.addBagImageButton.visibility = View.VISIBLE
                binding.adViewContainer.visibility = View.VISIBLE
                adView.visibility = View.VISIBLE
            }
        }
        binding.bag.setOnClickListener(ActionClickListener(3, this))
        binding.addBagButton.setOnClickListener(ActionClickListener(4, this))
        binding.addBagImageButton.setOnClickListener(ActionClickListener(0, this))
    }

    private fun sortItems(sort: Boolean) {
        // The category of the visible tab is stored, so the sort and restore apply to the tab the
        // user is on.
        val currentCategoryTabSelected = inventoryCategoryViewPager.currentItem
        val categories = inventoryContainerViewModel.categories.value
        // With no categories, the stored id falls to zero and the category filter is cleared.
        if (categories.isNullOrEmpty()) {
            selectedCategoryId = NO_SELECTION
            inventoryContainerViewModel.repository.clearCategoryFilter()
        } else {
            for (i in NO_SELECTION..categories.size) {
                // Only the index equal to the pager's current item is used, so at most one
                // category is stored.
                if (i == currentCategoryTabSelected) {
                    selectedCategoryId = categories[i].categoryId
                    inventoryContainerViewModel.repository.insertCategory(categories[i].categoryId)
                }
            }
        }
        // The sort flag is written in every case, after the category step.
        inventoryContainerViewModel.repository.setSortByWeight(sort)
    }

    private fun hideAdView() {
        // Both the container and the view are hidden, so no empty banner area is left behind.
        binding.adViewContainer.visibility = View.GONE
        adView.visibility = View.GONE
    }

    /**
     * The action code, fixed when the listener is created, picks the behaviour on every click; an
     * unknown code throws.
     */
    private class ActionClickListener(private val action: Int, private val fragment: InventoryContainerFragment) : View.OnClickListener {

        override fun onClick(view: View?) {
            when (action) {
                0, 4 -> {
                    // The flag is set before navigating, and because onDestroyView skips its reset
                    // in adding mode, the bag editor can still see it.
                    getViewModel(fragment).repository.newBagPending = true
                    fragment.findNavController().navigate(
                        R.id.action_inventoryContainerFragment_to_bagEditorFragment,
                        bundleOf("bagId" to null)
                    )
                }
                1, 2 -> {
                    fragment.findNavController().navigate(
                        R.id.action_inventoryContainerFragment_to_itemEditorFragment,
                        bundleOf(
                            "listId" to -1,
                            "itemId" to -1
                        )
                    )
                }
                3 -> {
                    val bags = getViewModel(fragment).bags.value
                    if (!bags.isNullOrEmpty()) {
                        // The popup matches the clicked view's width, and its negative vertical
                        // offset places it over the anchor instead of below it; choices go to
                        // InventoryContainerItemListener together with the popup and the bag list.
                        ListPopupWindow(fragment.requireContext(), null, R.attr.listPopupWindowStyle, 0).let {
                            it.width = view!!.width
                            it.anchorView = view
                            it.isModal = true
                            it.setAdapter(ArrayAdapter(fragment.requireContext(), R.layout.spinner_item, bags))
                            it.setOnItemClickListener(InventoryContainerItemListener(fragment, it, bags))
                            it.verticalOffset = -view.height
                            it.show()
                        }
                    } else {
                        // Without bags, a message dialog reports that none were found instead of
                        // showing an empty popup.
                        MessageDialogFragment().let { dialog ->
                            dialog.arguments = bundleOf("stringRes" to R.string.no_bags_found)
                            dialog.show(fragment.parentFragmentManager, "dialog")
                        }
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }
}
