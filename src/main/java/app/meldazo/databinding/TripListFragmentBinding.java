/*
 * Concrete binding for a layout with a RecyclerView, a new-list floating action button, a CardView
 * and a button, none of which have bound expressions. The constructor finds seven views by ID plus
 * the root, passes them to FragmentMainBinding, tags the root with this binding and schedules a
 * pass. executeBindings only clears the dirty flags. No fields are observed and no variables are
 * accepted.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;

public class TripListFragmentBinding extends FragmentMainBinding {

    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    static {
        // Slots 1 to 7 hold these views and slot 0 holds the root, which gives the array size of 8
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_recycler_view, 1);
        sViewsWithIds.put(R.id.new_list_fab, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.empty_view_title, 4);
        sViewsWithIds.put(R.id.empty_view_body, 5);
        sViewsWithIds.put(R.id.empty_view_image, 6);
        sViewsWithIds.put(R.id.add_a_trip_button, 7);
    }

    public long mDirtyFlags = -1L;

    public TripListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up the layout's views once and hands them to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TripListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentMainBinding's parameter order. Slot 7, the add_a_trip_button
        // view, is passed first, and the RecyclerView in slot 1 comes sixth.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        // Sets 0x1, the same value invalidateAll uses, so hasPendingBindings stays true until the
        // first pass clears it.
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
     * Rejects every variable id by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
