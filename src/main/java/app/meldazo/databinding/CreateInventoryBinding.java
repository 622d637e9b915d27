/*
 * Binding for the create-inventory layout that passes the root LinearLayout and its two text views
 * to AbstractCreateInventoryBinding. It has no variables or observed data. mDirtyFlags only tracks
 * whether the first pass has run, and invalidateAll sets it again.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

import androidx.databinding.DataBindingComponent;

public class CreateInventoryBinding extends AbstractCreateInventoryBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout, so these ids take slots 1 and 2.
        sViewsWithIds.put(R.id.create_textview, 1);
        sViewsWithIds.put(R.id.inventory_textview, 2);
    }

    public CreateInventoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CreateInventoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is stored by the superclass as rootLayout rather than by this class, so its tag
        // is cleared through that inherited field.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        // Tags the root with this binding so a later lookup from the view finds it.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is nothing to set on the views; clearing the flag is all a pass does.
        synchronized(this) {
                mDirtyFlags = 0x0L;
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
            // Marks the first pass as pending again so hasPendingBindings reports true until it
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
