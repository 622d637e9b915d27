/*
 * Supplies one page and one tab for each entry of the public categories list, so the ViewPager2
 * and its TabLayoutMediator read the same list. Tab i is labelled with the name of the category
 * whose page sits at position i. Each page is a new TemplateItemListFragment that receives that
 * category's id under the "categoryId" argument. The list starts empty, so callers fill it and
 * notify the adapter before any page or tab appears.
 */
package app.meldazo.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.meldazo.database2.CategoryOrBag;
import app.meldazo.itemlist.TemplateItemListFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryPagerAdapter extends FragmentStateAdapter implements TabLayoutMediator.TabConfigurationStrategy {
  public List<CategoryOrBag> categories = new ArrayList<>();

  @Override
  public void onConfigureTab(TabLayout.Tab tab, int i) {
    Intrinsics.checkNotNullParameter(tab, "tab");
    tab.setText(categories.get(i).name);
  }

  public CategoryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
    super(fragmentManager, lifecycle);
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
  }

  @Override
  public int getItemCount() {
    return categories.size();
  }

  @Override
  public Fragment createFragment(int i) {
    int id = categories.get(i).id;
    Fragment itemlistfragment = new TemplateItemListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("categoryId", id);
    itemlistfragment.setArguments(bundle);
    return itemlistfragment;
  }
}
