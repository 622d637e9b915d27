/*
 * Binding for the bag list screen. It maps its list, add buttons and empty-state views into slots
 * and passes them to the superclass. It binds no variables and observes no data, so its only state
 * is a pending-first-pass flag that executeBindings clears.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.meldazo.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;

public class BagsBinding extends FragmentBagsBinding {
    /**
     * Ids start at slot 1 because slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bags_recycler_view, 1);
        sViewsWithIds.put(R.id.new_bag_fab, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.empty_view_title, 4);
        sViewsWithIds.put(R.id.empty_view_body, 5);
        sViewsWithIds.put(R.id.empty_view_image, 6);
        sViewsWithIds.put(R.id.empty_add_bag_button, 7);
    }

    public BagsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass parameter order, not slot order: 1, 7, 3, 5, 6, 4, 2. Any
        // change to a slot number above must be matched here.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (Button) bindings[7], (CardView) bindings[3], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[4], (FloatingActionButton) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can be fetched from the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True only until executeBindings has cleared the first-pass bit, and again after
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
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
        // No variables exist, so every id is rejected with false.
        return false;
    }
}
