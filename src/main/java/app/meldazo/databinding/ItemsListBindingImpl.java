/*
 * Concrete binding for the item list layout. mapBindings fills two slots, with the root
 * ConstraintLayout at 0 and the RecyclerView at 1, and slot 1 is passed up to ItemsListBinding.
 * There are no variables or observables, so executeBindings only clears the dirty flag that the
 * constructor and invalidateAll set.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class ItemsListBindingImpl extends ItemsListBinding {
  /**
   * 0x1 marks a pending full rebind; hasPendingBindings reports true while it is set.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.items_recycler_view, 1);
  }

  public ItemsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: the root plus items_recycler_view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the binding on the root view under R.id.dataBinding so it can be retrieved from
    // the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules the first executeBindings pass.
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
