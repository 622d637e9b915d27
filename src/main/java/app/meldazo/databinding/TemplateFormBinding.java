/*
 * Binding for a template form with a ConstraintLayout root, two EditTexts for template name and
 * description, and two label TextViews. Nothing is bound to data, so executeBindings only clears
 * the single dirty bit, and setVariable accepts no id.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class TemplateFormBinding extends TemplateFormBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.template_name_label, 1);
        sViewsWithIds.put(R.id.template_name, 2);
        sViewsWithIds.put(R.id.template_description_label, 3);
        sViewsWithIds.put(R.id.template_description, 4);
    }

    public TemplateFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Fills five slots: slot 0 is the root, found by its binding tag, and slots 1–4 are the
        // labels and edit fields listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TemplateFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 4 (template_description) goes in the base's second view parameter and slot 2
        // (template_name) in its fourth. As a result templateDescription holds the
        // template_description view and templateName holds the template_name view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // rootLayout is the base field set by the super call, so this must come after it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0 makes hasPendingBindings true until the requested rebind clears it.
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
            // Resets to bit 0 only and schedules a pass that clears it again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
