/*
 * Binds an item-actions layout that has no variables or expressions. mapBindings locates the
 * remove and delete text views, which are passed to the base class. After that the class tracks
 * only one dirty flag, so the framework sees it as settled after its first pass.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class ItemActionsBindingImpl extends ItemActionsBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Remove sits in slot 1 and delete in slot 2. The base constructor takes delete first, so
        // the super call passes slot 2 before slot 1.
        sViewsWithIds.put(R.id.remove_item_textview, 1);
        sViewsWithIds.put(R.id.delete_item_textview, 2);
    }
    public final LinearLayout rootLayout;

    public ItemActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Length 3 fits the root at slot 0 plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Lets the mapped views be computed once before the super constructor runs
    private ItemActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the framework find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The invalidate bit replaces the all-ones initializer and stays set until the
                // first pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flag set by the constructor or
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/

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
