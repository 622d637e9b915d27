/*
 * Concrete binding for a layout with a message TextView and a new_list_name EditText and no bound
 * expressions. It resolves the views by ID, tags the root with this binding and schedules one
 * pass, which only clears the dirty flags. It observes no fields and accepts no variables.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class NewListFragmentBinding extends NewListBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    static {
        // Slot 0 of the bindings array is the root; slots 1 and 2 hold the message and name views,
        // which is why the array size passed is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.new_list_name, 2);
    }

    public long mDirtyFlags = -1L;

    public NewListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up the layout's views once and hands them to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NewListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. If a view in the layout has a
        // different type, the cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.EditText) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        // Bit 0x1 is the only flag this class uses, and invalidateAll sets it too. It keeps
        // hasPendingBindings true until the first pass.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // This layout has no bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so setting any layout variable on this binding has no effect.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
