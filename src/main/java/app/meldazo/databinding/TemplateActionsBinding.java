/*
 * Binding for a template-actions layout: a LinearLayout root plus four TextViews with ids
 * create_list_from_template, template_summary, edit_template_textview and
 * delete_template_textview. There are no variables or observed data. After construction a single
 * rebind clears the one dirty bit.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class TemplateActionsBinding extends AbstractSummaryBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_list_from_template, 1);
        sViewsWithIds.put(R.id.template_summary, 2);
        sViewsWithIds.put(R.id.edit_template_textview, 3);
        sViewsWithIds.put(R.id.delete_template_textview, 4);
    }
    // views
    @NonNull

    public final android.widget.LinearLayout rootLayout;

    public TemplateActionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TemplateActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views are passed to AbstractSummaryBinding in slot order 1, 4, 3, 2, that is
        // create-list, delete, edit, summary. Changing the table above means keeping this argument
        // order in step.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root is held in this class's own field, unlike the four TextViews, and its binding
        // tag is cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // From here until executeBindings runs, hasPendingBindings returns true.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 0 only, then schedules a pass that just clears it again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused with false.
        return false;
    }
}
