/*
 * Binds a layout under a RelativeLayout root to the parent binding's fields. The layout has a
 * welcome title, introduction text, a sample-data prompt, two import buttons in a container, an
 * "or" label, a start-empty button and a disclaimer. Nothing is observed and no variable is
 * accepted. The dirty flag only marks the initial pass: 0x1 is set by the constructor and
 * invalidateAll and cleared by executeBindings.
 */
package app.meldazo.databinding;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class WelcomeBinding extends FragmentFirstRunBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The nine views take slots 1 to 9 and the root takes slot 0, which gives the array size
        // of 10 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcome_title_text_view, 1);
        sViewsWithIds.put(R.id.introduction_text_view, 2);
        sViewsWithIds.put(R.id.import_sample_data_text_view, 3);
        sViewsWithIds.put(R.id.import_buttons_container, 4);
        sViewsWithIds.put(R.id.import_male_data_button, 5);
        sViewsWithIds.put(R.id.import_female_data_button, 6);
        sViewsWithIds.put(R.id.or_text_view, 7);
        sViewsWithIds.put(R.id.start_empty_button, 8);
        sViewsWithIds.put(R.id.disclaimer_text_view, 9);
    }
    public final android.widget.RelativeLayout rootLayout;
    public long mDirtyFlags = -1L;

    public WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observed fields. Views are passed by position in the parent's parameter
        // order, and each cast must match the real view class.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
