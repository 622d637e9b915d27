/*
 * Backs both a ViewPager2 and a TabLayoutMediator from the same categories list: the mediator
 * calls onConfigureTab for each tab title, and the pager calls createFragment for each page. Ids
 * come from categoryId, so getItemId and containsItem must agree for FragmentStateAdapter to keep
 * or drop the right saved fragments.
 */
package app.meldazo.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.meldazo.database2.Category
import app.meldazo.itemlist.InventoryTemplateItemListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The pages of the inventory opened from a template: one tab and one InventoryTemplateItemListFragment per category. */
class CategoryListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle), TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Assigning a new list does not notify the adapter by itself. A null entry gives a tab with no
     * text, but it throws in getItemId and createFragment.
     */
    var categories: List<Category?> = emptyList()

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = categories[position]?.name
    }

    override fun getItemCount() = categories.size

    override fun getItemId(position: Int) = categories[position]!!.categoryId.toLong()

    override fun containsItem(itemId: Long) = categories.any { it?.categoryId?.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = InventoryTemplateItemListFragment().apply {
        arguments = bundleOf("categoryId" to categories[position]!!.categoryId)
    }
}
