/*
 * Binds the list context-menu layout, which declares no variables or expressions. mapBindings
 * locates the summary, edit, save-as-template and delete text views, and the constructor hands
 * them to the base class. The rest is bookkeeping: one invalidate bit is set at construction and
 * by invalidateAll, and cleared by the only pass.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class ListActionsBindingImpl extends FragmentListContextMenuDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slots follow the layout from 1 to 4. The base constructor wants delete, edit,
        // summary and then save, so the super call passes slots 4, 2, 1 and 3.
        sViewsWithIds.put(R.id.list_summary_textview, 1);
        sViewsWithIds.put(R.id.edit_list_textview, 2);
        sViewsWithIds.put(R.id.save_as_template_textview, 3);
        sViewsWithIds.put(R.id.delete_list_textview, 4);
    }
    public final LinearLayout rootLayout;

    public ListActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the array length: the root at slot 0 plus four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Lets the mapped views be computed once before the super constructor runs
    private ListActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a pass is still owed. Only the invalidate bit is ever set here.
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
        // With no expressions, a pass consists of clearing the flag.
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
