/*
 * Binds a layout holding one RecyclerView under a LinearLayout root and hands the list view to the
 * parent binding. With no variables or observed values, the dirty flag only marks the initial
 * pass. The constructor and invalidateAll set 0x1 and schedule a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set.
 */
package app.meldazo.databinding;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class TemplateListBinding extends FragmentTemplateItemListBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list view takes slot 1 and the root takes slot 0, which gives the array size of 2
        // passed to mapBindings.
        sViewsWithIds.put(R.id.template_recycler_view, 1);
    }
    public final android.widget.LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TemplateListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TemplateListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observed fields. The single view is cast to RecyclerView, so a different
        // view class in the layout throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root so the library can return it for that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks the initial pass pending, replacing the -1 set at the field.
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
