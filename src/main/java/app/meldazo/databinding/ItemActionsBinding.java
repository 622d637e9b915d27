/*
 * Binding for a layout with remove and delete actions under a root LinearLayout. It maps the
 * views, hands the two text views to AbstractItemActionsBinding and keeps the root itself. It has
 * no variables or observed data, so mDirtyFlags only marks that the first pass is pending.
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

public class ItemActionsBinding extends AbstractItemActionsBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the remove and delete views take slots 1 and 2.
        sViewsWithIds.put(R.id.remove_item_textview, 1);
        sViewsWithIds.put(R.id.delete_item_textview, 2);
    }

    public ItemActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes delete first, so slot 2 goes before slot 1; swapping them would
        // wire each action to the other's view.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No views are bound, so a pass only clears the pending flag.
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
        // Nothing is observed, so this never requests a rebind.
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
