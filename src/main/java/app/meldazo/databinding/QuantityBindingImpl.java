/*
 * Concrete binding for the quantity layout. mapBindings fills three slots, with the root
 * ConstraintLayout at 0, the label at 1 and the picker at 2, and slots 1 and 2 go to
 * QuantityBinding in that order. No variables or observables exist, so rebinding only clears the
 * dirty flag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class QuantityBindingImpl extends QuantityBinding {
  /**
   * 0x1 marks a pending full rebind; the constructor and invalidateAll set it and executeBindings
   * clears it.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.quantity_label, 1);
    sViewsWithIds.put(R.id.quantity_picker, 2);
  }

  public QuantityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus two IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private QuantityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
        , (android.widget.NumberPicker) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once it has been mapped.
    this.rootLayout.setTag(null);
    // Registers the binding on the root view under R.id.dataBinding.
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
