/*
 * Concrete binding for the template list layout with no bound expressions. It finds the eight
 * listed views plus the root, hands them to FragmentTemplatesBinding, tags the root with itself
 * and schedules a pass. executeBindings only clears mDirtyFlags, and nothing is observed and no
 * variables are taken. So the flags go from 0x1 to 0 after the first pass and return to 0x1 only
 * through invalidateAll.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class TemplateListFragmentBinding extends FragmentTemplatesBinding {

    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    static {
        // IDs map to slots 1 to 8 of the array mapBindings returns; slot 0 is the root, which is
        // why the size passed is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_template_text_view, 1);
        sViewsWithIds.put(R.id.templates_recycler_view, 2);
        sViewsWithIds.put(R.id.new_template_fab, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.empty_view_title, 5);
        sViewsWithIds.put(R.id.empty_view_body, 6);
        sViewsWithIds.put(R.id.empty_view_image, 7);
        sViewsWithIds.put(R.id.empty_add_template_button, 8);
    }

    public long mDirtyFlags = -1L;

    public TemplateListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up the layout's views once and hands them to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TemplateListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of FragmentTemplatesBinding, not the slot order.
        // For example, slot 8, the add-template button, goes first.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Lets the binding be fetched back from its root view.
        root.setTag(R.id.dataBinding, (Object) this);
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

    /**
     * True from construction until the first executeBindings pass, and again after each
     * invalidateAll until the next pass.
     */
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
