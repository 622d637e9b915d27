/*
 * Drives the list-detail screen's title and packed-items text from three LiveData values on the
 * container view model. executeBindings reads the selection title, list subtotal and item count,
 * and observes them under local fields 0, 1 and 2. It then writes the title text and visibility,
 * plus one formatted string built from the two numbers. LiveData callbacks, setViewModel and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. Masks in executeBindings decide
 * which of the two outputs to recompute, and the remaining views are only located and passed to
 * the base class.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.meldazo.R;
import app.meldazo.viewmodels.ListContainerViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class ListDetailBinding extends MainTabsBindingBase  {

    /**
     * Slots 1 and 2, the title and packed-items views that executeBindings writes to, are absent
     * here. mapBindings finds them by tag, and the constructor then clears those tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view_container, 3);
        sViewsWithIds.put(R.id.list_tabs, 4);
        sViewsWithIds.put(R.id.list_viewpager, 5);
        sViewsWithIds.put(R.id.add_item_fab, 6);
        sViewsWithIds.put(R.id.bottom_bar_container, 7);
        sViewsWithIds.put(R.id.packed_weight_textviews_container, 8);
        sViewsWithIds.put(R.id.total_weight_textview, 9);
        sViewsWithIds.put(R.id.list_summary_button, 10);
        sViewsWithIds.put(R.id.all_packed_view, 11);
        sViewsWithIds.put(R.id.all_packed_title, 12);
        sViewsWithIds.put(R.id.all_packed_image, 13);
        sViewsWithIds.put(R.id.all_packed_button, 14);
        sViewsWithIds.put(R.id.empty_view, 15);
        sViewsWithIds.put(R.id.empty_view_title, 16);
        sViewsWithIds.put(R.id.empty_view_body, 17);
        sViewsWithIds.put(R.id.empty_view_image, 18);
        sViewsWithIds.put(R.id.empty_add_item_button, 19);
    }
    public final ConstraintLayout rootLayout;

    public ListDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Length 20 fits the root at slot 0 and every slot up to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    // Lets the mapped views be computed once before the super constructor runs
    private ListDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 3 matches the LiveData ids 0 to 2 used in onFieldChange and executeBindings.
        // Each cast must agree with the widget at its slot, in the base constructor's parameter
        // order.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[3]
                , (FloatingActionButton) bindings[6]
                , (Button) bindings[14]
                , (ImageView) bindings[13]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (Button) bindings[19]
                , (CardView) bindings[15]
                , (TextView) bindings[17]
                , (ImageView) bindings[18]
                , (TextView) bindings[16]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (TabLayout) bindings[4]
                , (ViewPager2) bindings[5]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.packedItemsTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starts from only the invalidate bit 0x10. Both output masks, 0x19 and 0x1e,
                // contain it, so the first pass fills the title and the count text.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(ListContainerViewModel ViewModel) {
        // Bit 0x8 is in both masks, so a new view model leads to all three LiveData values being
        // re-read and re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(app.meldazo.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateLiveDataRegistration: 0 is the title, 1 the
        // subtotal and 2 the item count. Each handler sets only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectionTitleLiveData((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelListSubtotalLiveData((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelListItemCountsLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectionTitleLiveData(LiveData<String> ViewModelSelectionTitleLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Any other id is ignored and returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelListSubtotalLiveData(LiveData<Integer> ViewModelListSubtotalLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelListItemCountsLiveData(LiveData<Integer> ViewModelListItemCountsLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one lock, so a change during this pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelSelectionTitleLiveData = null;
        int titleViewVisibility = 0;
        String viewModelSelectionTitleLiveDataGetValue = null;
        String viewModelListSubtotalLiveDataGetValueToString = null;
        LiveData<Integer> viewModelListSubtotalLiveData = null;
        String viewModelListItemCountsLiveDataGetValueToString = null;
        ListContainerViewModel viewModel = this.viewModel;
        Integer viewModelListSubtotalLiveDataGetValue = null;
        Integer viewModelListItemCountsLiveDataGetValue = null;
        LiveData<Integer> viewModelListItemCountsLiveData = null;
        String totalPackedItemsText = null;

        // 0x1f is the union of all five input bits. When none of them is set, the pass writes
        // nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the title (0x1), the view model (0x8) and invalidate (0x10). A change to
            // only the subtotal or count skips this block and leaves the title as it is.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectionTitleLiveData
                    viewModelSelectionTitleLiveData = viewModel.selectionTitleLiveData;
                }
                // Moves the observer for local field 0 to the current title LiveData. A missing
                // view model yields null here.
                updateLiveDataRegistration(0, viewModelSelectionTitleLiveData);


                if (viewModelSelectionTitleLiveData != null) {
                    // read viewModel.selectionTitleLiveData.getValue()
                    viewModelSelectionTitleLiveDataGetValue = viewModelSelectionTitleLiveData.getValue();
                }

                boolean selectionTitleValueNull = viewModelSelectionTitleLiveDataGetValue == null;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (selectionTitleValueNull) {
                        // These bits are set only on the local copy, recording which side of the
                        // null test was taken. They are never written back to mDirtyFlags.
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                    // read (viewModel.selectionTitleLiveData.getValue()) == (null)
                    titleViewVisibility = selectionTitleValueNull ? (8) : (0);
            }
            // 0x1e is the subtotal (0x2), the count (0x4), the view model and invalidate. Both
            // numbers feed one string, so a change to either re-reads both. For example, a count
            // change alone gives 0x4: 0x4 & 0x1e is nonzero but 0x4 & 0x19 is zero, so only the
            // packed-items text is rebuilt.
            if ((dirtyFlags & 0x1eL) != 0) {


                if (viewModel != null) {
                    // read viewModel.listSubtotalLiveData
                    viewModelListSubtotalLiveData = viewModel.listSubtotalLiveData;
                    // read viewModel.listItemCountsLiveData
                    viewModelListItemCountsLiveData = viewModel.listItemCountsLiveData;
                }
                // Both LiveData values are re-registered on every entry to this block, even when
                // only one of them changed.
                updateLiveDataRegistration(1, viewModelListSubtotalLiveData);
                updateLiveDataRegistration(2, viewModelListItemCountsLiveData);


                if (viewModelListSubtotalLiveData != null) {
                    // read viewModel.listSubtotalLiveData.getValue()
                    viewModelListSubtotalLiveDataGetValue = viewModelListSubtotalLiveData.getValue();
                }
                if (viewModelListItemCountsLiveData != null) {
                    // read viewModel.listItemCountsLiveData.getValue()
                    viewModelListItemCountsLiveDataGetValue = viewModelListItemCountsLiveData.getValue();
                }


                // Both values become strings before formatting. With 3 packed of 7 items
                // the format receives "3" and "7". A missing value or view model passes null in
                // its place.
                if (viewModelListSubtotalLiveDataGetValue != null) {
                    // read viewModel.listSubtotalLiveData.getValue().toString()
                    viewModelListSubtotalLiveDataGetValueToString = viewModelListSubtotalLiveDataGetValue.toString();
                }
                if (viewModelListItemCountsLiveDataGetValue != null) {
                    // read viewModel.listItemCountsLiveData.getValue().toString()
                    viewModelListItemCountsLiveDataGetValueToString = viewModelListItemCountsLiveDataGetValue.toString();
                }
                // The format string is looked up through the text view's own resources.
                totalPackedItemsText = packedItemsTextView.getResources().getString(R.string.total_packed_items, viewModelListSubtotalLiveDataGetValueToString, viewModelListItemCountsLiveDataGetValueToString);
            }
        }
        // Text and visibility use the same mask, so both come from the same reading of the title.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelSelectionTitleLiveDataGetValue);
            this.titleView.setVisibility(titleViewVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Skipped unless one of the count inputs, the view model or invalidate is set, so a
            // title-only change never rewrites this text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packedItemsTextView, totalPackedItemsText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectionTitleLiveData
        flag 1 (0x2L): viewModel.listSubtotalLiveData
        flag 2 (0x4L): viewModel.listItemCountsLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.selectionTitleLiveData.getValue() == null ? 8 : 0 (not null)
        flag 6 (0x40L): viewModel.selectionTitleLiveData.getValue() == null ? 8 : 0 (null)
      flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10, which both masks include, so the next pass
            // recomputes both outputs.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel id. A value of another type for that id fails with a
        // ClassCastException.
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((ListContainerViewModel) variable);
            return true;
        }
        return false;
    }
}
