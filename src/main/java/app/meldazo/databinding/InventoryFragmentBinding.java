/*
 * Concrete binding for the inventory container layout that keeps one TextView, bag, showing the
 * current value of the view model's bagCount LiveData. Three things mark it dirty: setViewModel, a
 * new bagCount value reported through onFieldChange, and invalidateAll. Each sets a bit in
 * mDirtyFlags (0x1 for the LiveData, 0x2 for the view model, 0x4 for a full refresh) and leads to
 * executeBindings. That pass clears the flags, re-registers the LiveData and writes its value into
 * bag.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;
import app.meldazo.viewmodels.InventoryContainerViewModel;

public class InventoryFragmentBinding extends FragmentInventoryContainerBinding {

    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root, and
     * slot 1, the bag TextView, is not listed, so it is not located by ID.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view_container, 2);
        sViewsWithIds.put(R.id.bag_container, 3);
        sViewsWithIds.put(R.id.bag_label, 4);
        sViewsWithIds.put(R.id.add_bag_button, 5);
        sViewsWithIds.put(R.id.add_bag_image_button, 6);
        sViewsWithIds.put(R.id.viewpager_view_group, 7);
        sViewsWithIds.put(R.id.inventory_tabs, 8);
        sViewsWithIds.put(R.id.inventory_viewpager, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.empty_view_title, 11);
        sViewsWithIds.put(R.id.empty_view_body, 12);
        sViewsWithIds.put(R.id.empty_view_image, 13);
        sViewsWithIds.put(R.id.empty_add_item_button, 14);
        sViewsWithIds.put(R.id.new_item_fab, 15);
    }

    /**
     * Starts with every bit set, but the constructor then replaces it with 0x4, the full-refresh
     * bit.
     */
    public long mDirtyFlags = -1L;

    public InventoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up the layout's views once and hands them to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    /**
     * Slot numbers match sViewsWithIds. localFieldCount is 1 because one LiveData, bagCount, is
     * observed.
     */
    private InventoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.Button) bindings[5]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (com.google.android.material.tabs.TabLayout) bindings[8]
                , (androidx.viewpager2.widget.ViewPager2) bindings[9]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[7]
        );
        this.bag.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        // The full-refresh bit makes the first pass set bag's text even before any view model is
        // set.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock the setters use. A change that arrives
        // during this pass sets new bits and asks for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> inventoryViewModelBagCount = null;
        java.lang.String inventoryViewModelBagCountGet = null;
        app.meldazo.viewmodels.InventoryContainerViewModel inventoryViewModel = mViewModel;

        // Any of the three bits triggers the update. For example, a new bagCount value sets 0x1,
        // and 0x1 & 0x7 = 1, so the value is re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (inventoryViewModel != null) {
                    // read inventoryViewModel.bagCount
                    inventoryViewModelBagCount = inventoryViewModel.bagCount;
                }
                // Runs even when the view model is null. Registering null for local field 0 drops
                // the observer on a previous view model's LiveData, so only the current one can
                // mark this binding dirty.
                updateLiveDataRegistration(0, inventoryViewModelBagCount);

                if (inventoryViewModelBagCount != null) {
                    // read inventoryViewModel.bagCount's current value
                    inventoryViewModelBagCountGet = inventoryViewModelBagCount.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bag, inventoryViewModelBagCountGet);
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBagCount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBagCount(androidx.lifecycle.LiveData<java.lang.String> ViewModelBagCount, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the LiveData bit. Returning true tells ViewDataBinding to
            // schedule a rebind; any other id returns false.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Sets bit 0x2 even when the same or a null view model is passed, so every call rebinds and
     * re-reads bagCount.
     */
    @Override
    public void setViewModel(InventoryContainerViewModel viewModel) {

        this.mViewModel = viewModel;
        synchronized (this) {
                mDirtyFlags |= 0x2L;
        }
            // Notify observers of the changed variable, then schedule a rebind.
            notifyPropertyChanged(app.meldazo.BR.viewModel);
            requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((InventoryContainerViewModel) variable);
            return true;
        }
        return false;
    }
}
