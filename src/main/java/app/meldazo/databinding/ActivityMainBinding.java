/*
 * Abstract binding for the activity_main layout. It keeps the drawer layout, the navigation view
 * and the toolbar in final fields, which a concrete subclass fills from the mapped views. The
 * static inflate method builds a binding straight from the layout resource.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  // Set once when the class is initialised.
  public static final int INIT_MARKER;
  static {
    // The value is assigned in a static block rather than in the declaration, so the field is not
    // a compile-time constant and other classes read it at run time instead of inlining it.
    INIT_MARKER = 0;
  }

  public final DrawerLayout drawerLayout;

  public final NavigationView navView;

  public final Toolbar toolbar;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, DrawerLayout drawerLayout, NavigationView navigationView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navView = navigationView;
    this.toolbar = toolbar;
  }

    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates activity_main into root, attaching it only when attachToRoot is
        // true. It uses the library's default binding component and returns the result typed as
        // ActivityMainBinding.
        return androidx.databinding.ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, app.meldazo.R.layout.activity_main, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
