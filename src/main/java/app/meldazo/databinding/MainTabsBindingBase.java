/*
 * Abstract base binding for a tabbed screen. It exposes thirteen views as final fields, among them
 * the ad container, save button, action buttons, side layouts, card, texts, TabLayout and
 * ViewPager2. It also carries a ListContainerViewModel field that subclasses fill through
 * setViewModel and that getViewModel returns.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.meldazo.viewmodels.ListContainerViewModel;

public abstract class MainTabsBindingBase extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FloatingActionButton saveFab;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView packedItemsTextView;

  @NonNull
  public final TextView footerView;

  /**
   * Public and not final. Nothing in this class assigns it, so it is null until a subclass or
   * caller sets it.
   */
  public ListContainerViewModel viewModel;

  public MainTabsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FloatingActionButton saveFab, Button actionButton,
      ImageView iconView, TextView labelView, LinearLayout leftLayout, LinearLayout rightLayout,
      Button secondaryButton, CardView cardView, TextView captionView, ImageView imageView,
      TextView countView, TextView subtitleView, TextView titleView, TabLayout tabLayout,
      ViewPager2 viewPager, TextView emptyView, LinearLayout emptyLayout, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.saveFab = saveFab;
    this.actionButton = actionButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.secondaryButton = secondaryButton;
    this.cardView = cardView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    // The argument named emptyView is stored as packedItemsTextView. The iconView, labelView,
    // captionView, imageView, countView and emptyLayout arguments are not kept in any field.
    this.packedItemsTextView = emptyView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(ListContainerViewModel listContainerViewModel);

  public ListContainerViewModel getViewModel() {
    // Returns the field as is, null if no model has been set.
    return viewModel;
  }
}
