/*
 * Binds a layout with a title and two text views under a LinearLayout root to its parent binding's
 * fields, with no variables or observed values. The dirty flag marks only the initial pass. The
 * constructor and invalidateAll set it to 0x1, and executeBindings clears it.
 */
package app.meldazo.databinding;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class TextItemBinding extends FragmentExportBottomSheetDialogBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The three text views take slots 1 to 3 and the root takes slot 0, which gives the array
        // size of 4 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text_view, 1);
        sViewsWithIds.put(R.id.plain_text_text_view, 2);
        sViewsWithIds.put(R.id.tsv_text_view, 3);
    }
    public long mDirtyFlags = -1L;

    public TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The root view in bindings[0] is passed to the parent along with the three text views, in
        // the parent's parameter order. rootLayout is not declared in this class and is read from
        // the parent right after its constructor returns.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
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
