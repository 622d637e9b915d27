/*
 * Binds a dialog layout to typed view references: a title, an info button, a message, and a radio
 * group of reason choices with a free-text field. The views are handed to the parent binding in
 * the order its constructor expects. No variables or observed values exist here, so the dirty flag
 * only tracks whether the initial pass has run. Construction and invalidateAll set bit 0x1 and
 * schedule a rebind, and executeBindings just clears it.
 */
package app.meldazo.databinding;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class DeleteDialogBinding extends UnitSelectionBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * these slots run from 1 to 10, and the array size of 11 used below must stay one above the
     * highest slot.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.more_info_button, 2);
        sViewsWithIds.put(R.id.deleted_item_dialog_message, 3);
        sViewsWithIds.put(R.id.delete_radio_group, 4);
        sViewsWithIds.put(R.id.used_up_radio_button, 5);
        sViewsWithIds.put(R.id.lost_radio_button, 6);
        sViewsWithIds.put(R.id.stolen_radio_button, 7);
        sViewsWithIds.put(R.id.other_reason_radio_button, 8);
        sViewsWithIds.put(R.id.other_reason_edit_text, 9);
        sViewsWithIds.put(R.id.just_delete_radio_button, 10);
    }
    public final android.widget.LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public DeleteDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private DeleteDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views are passed by position. Each index must match the slot its id received in
        // sViewsWithIds, and each cast must match the view's real class, or a ClassCastException
        // is thrown. The 0 means no observed local fields.
        super(bindingComponent, root, 0
                , (android.widget.RadioGroup) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.EditText) bindings[9]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the library return the same
        // binding for that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 marks the initial pass as pending and replaces the -1 set at the field.
            // hasPendingBindings therefore stays true until the first executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
