/*
 * Concrete binding for the remove-item dialog layout, whose root is a LinearLayout. mapBindings
 * fills nine slots, with the root at 0 and the eight IDs in sViewsWithIds at 1 to 8. The
 * constructor then reorders them for RemoveItemDialogBinding. The layout has no variables or
 * observables, so executeBindings only clears the dirty flag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class RemoveItemDialogBindingImpl extends RemoveItemDialogBinding {
  /**
   * 0x1 means a full rebind is pending; hasPendingBindings reports true until executeBindings sets
   * the flags to 0.
   */
  public long mDirtyFlags = -1L;

  /**
   * The root LinearLayout from slot 0.
   */
  public final LinearLayout rootLayout;

  /**
   * Slots follow the dialog's order: title, info button and message at 1 to 3, then the radio
   * group and its options at 4 to 8.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_title, 1);
    sViewsWithIds.put(R.id.more_info_button, 2);
    sViewsWithIds.put(R.id.removed_item_dialog_message, 3);
    sViewsWithIds.put(R.id.remove_radio_group, 4);
    sViewsWithIds.put(R.id.used_up_radio_button, 5);
    sViewsWithIds.put(R.id.other_reason_radio_button, 6);
    sViewsWithIds.put(R.id.other_reason_edit_text, 7);
    sViewsWithIds.put(R.id.just_remove_radio_button, 8);
  }

  public RemoveItemDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root plus eight IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private RemoveItemDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the radio buttons in a different order from the slots. For example,
    // justRemoveRadioButton is slot 8 but the second argument, and usedUpRadioButton is slot 5 but
    // the last.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.EditText) bindings[7]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RadioButton) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules the first executeBindings pass for the flag just set.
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
