package app.meldazo.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.meldazo.database2.Category
import app.meldazo.itemlist.InventoryItemListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The inventory's pages: one tab and one InventoryItemListFragment per category, each told its
 * category id and whether its items are being added to the current list.
 */
class AddingCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val addingToList: Boolean) :
    FragmentStateAdapter(fragmentManager, lifecycle), TabLayoutMediator.TabConfigurationStrategy {

    var categories: List<Category> = emptyList()

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = categories[position].name
    }

    override fun getItemCount() = categories.size

    /** Pages are kept by category id, so a tab keeps its own list when categories come or go. */
    override fun getItemId(position: Int) = categories[position].categoryId.toLong()

    override fun containsItem(itemId: Long) = categories.any { it.categoryId.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = InventoryItemListFragment().apply {
        arguments = bundleOf("categoryId" to categories[position].categoryId, "addingToList" to addingToList)
    }
}
