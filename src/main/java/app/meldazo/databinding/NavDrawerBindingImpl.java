/*
 * Concrete binding for the activity_main layout, whose root is the DrawerLayout. mapBindings fills
 * four slots, with the drawer at 0 and the container, toolbar and navigation view at 1 to 3, and
 * these are passed to ActivityMainBinding. The root has no separate field because it is the
 * drawerLayout field. No variables or observables exist, so rebinding only clears the dirty flag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class NavDrawerBindingImpl extends ActivityMainBinding {
  /**
   * 0x1 means a full rebind is pending; it is set by the constructor and invalidateAll and cleared
   * by executeBindings.
   */
  public long mDirtyFlags = -1L;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.nav_view, 3);
  }

  public NavDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private NavDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is passed as drawerLayout, so the drawer and the root are the same view.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (com.google.android.material.navigation.NavigationView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    // Because drawerLayout is the root, this clears the root view's tag after mapping.
    this.drawerLayout.setTag(null);
    // Registers the binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
