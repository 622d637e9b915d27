/*
 * Abstract binding for the inventory screen. It holds the bag header views, the tab layout and the
 * ViewPager2 as final fields, plus a public view-model reference. setViewModel is left abstract,
 * so the concrete binding decides how a new model leads to a rebind.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.meldazo.viewmodels.InventoryTemplateContainerViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class InventoryBinding extends ViewDataBinding {
  // Set once when the class is initialised.
  public static final int INIT_MARKER;
  static {
    // Assigned in a static block, so the field is not a compile-time constant.
    INIT_MARKER = 0;
  }

  public final Button addBagButton;

  public final ImageButton addBagImageButton;

  public final TextView bag;

  public final LinearLayout bagContainer;

  public final TextView bagLabel;

  public final TabLayout inventoryTabs;

  public final ViewPager2 inventoryViewpager;

  /**
   * The model the concrete binding reads in executeBindings; it stays null until a view model is
   * assigned.
   */
  public InventoryTemplateContainerViewModel mViewModel;

  public InventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addBagButton, ImageButton addBagImageButton, TextView bagTitle,
      LinearLayout bagContainer, TextView bagLabel, TabLayout inventoryTabs,
      ViewPager2 inventoryViewPager, Group viewpagerViewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBagButton = addBagButton;
    this.addBagImageButton = addBagImageButton;
    // The bagTitle argument is stored under the name bag; this is the view that receives the
    // selected bag label.
    this.bag = bagTitle;
    this.bagContainer = bagContainer;
    this.bagLabel = bagLabel;
    this.inventoryTabs = inventoryTabs;
    this.inventoryViewpager = inventoryViewPager;
  }

  /**
   * An implementation is expected to store the model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(InventoryTemplateContainerViewModel viewModel);
}
