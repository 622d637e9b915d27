package app.meldazo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Exposes the drawer, navigation view and toolbar. The container argument is accepted but not
 * stored.
 */
public abstract class NavDrawerBinding extends ViewDataBinding {
  // Set once when the class is initialised.
  public static final int INIT_MARKER;
  static {
    // This is not a compile-time constant, so reading it from another class runs this static
    // block.
    INIT_MARKER = 0;
  }

  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final Toolbar toolbar;

  public NavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, DrawerLayout drawerLayout, NavigationView navigationView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }
}
