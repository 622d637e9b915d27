/*
 * Concrete binding for the weight layout. mapBindings fills fifteen slots, with the root
 * ConstraintLayout at 0 and the fourteen IDs in sViewsWithIds at 1 to 14. The constructor reorders
 * them to match WeightBinding's parameter order. No variables or observables exist, so rebinding
 * only clears the dirty flag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class WeightBindingImpl extends WeightBinding {
  /**
   * 0x1 marks a pending full rebind; the constructor and invalidateAll set it and executeBindings
   * resets it.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  /**
   * Slots run from the info views and the label at 1 to 3, then the metric, imperial and decimal
   * groups, each followed by its fields and unit labels.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.more_info_message, 1);
    sViewsWithIds.put(R.id.more_info, 2);
    sViewsWithIds.put(R.id.weight_label, 3);
    sViewsWithIds.put(R.id.metric_weight_group, 4);
    sViewsWithIds.put(R.id.weight_grams, 5);
    sViewsWithIds.put(R.id.weight_unit_grams, 6);
    sViewsWithIds.put(R.id.imperial_weight_group, 7);
    sViewsWithIds.put(R.id.weight_lbs, 8);
    sViewsWithIds.put(R.id.weight_unit_lbs, 9);
    sViewsWithIds.put(R.id.weight_oz, 10);
    sViewsWithIds.put(R.id.weight_unit_oz, 11);
    sViewsWithIds.put(R.id.decimal_pounds_group, 12);
    sViewsWithIds.put(R.id.weight_decimal_lbs, 13);
    sViewsWithIds.put(R.id.weight_unit_decimal_lbs, 14);
  }

  public WeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Fifteen slots: the root plus fourteen IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private WeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, not slot order. For example, decimalPoundsGroup is
    // slot 12 but the first argument, and weightLbs and weightOz are slots 8 and 10. Adding an ID
    // means updating both the map and this list.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Group) bindings[12]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[13]
        , (android.widget.EditText) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapBindings has located it.
    this.rootLayout.setTag(null);
    // Registers the binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Queues the first executeBindings pass.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Nothing in the layout is bound from data, so the pass only marks the binding as current.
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
