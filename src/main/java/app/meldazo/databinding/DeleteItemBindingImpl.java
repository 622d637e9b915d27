/*
 * Concrete binding for a layout whose root is a LinearLayout holding one text view. mapBindings
 * fills two slots, with the root at 0 and the text view at 1, and the constructor passes slot 1 up
 * to DeleteItemBinding. Nothing is observed and no variables exist, so rebinding only clears the
 * dirty flag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class DeleteItemBindingImpl extends DeleteItemBinding {
  /**
   * 0x1 means a full rebind is pending; hasPendingBindings reports true until executeBindings sets
   * the flags back to 0.
   */
  public long mDirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.delete_item_textview, 1);
  }

  public DeleteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: the root plus the one ID in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DeleteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // All access to mDirtyFlags is under the instance lock, so a flag set from another call is not
    // overwritten halfway.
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
