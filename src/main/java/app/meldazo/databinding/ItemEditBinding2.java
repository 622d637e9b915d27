/*
 * Connects an item editor layout to a TemplateItemEditorViewModel in both directions.
 * executeBindings copies titleLive into nameEdit, sortLive into notesEdit and loadingLive into
 * packedCheckBox, while three inverse listeners push user edits from those views back into the
 * same LiveData. Each LiveData is observed under a local field id (0 sortLive, 1 loadingLive, 2
 * titleLive). A change calls onFieldChange, which sets that field's dirty bit, and the base class
 * then schedules executeBindings. Bit 0x8 marks a new view model and 0x10 a full refresh, which
 * also installs the listeners.
 */
package app.meldazo.databinding;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;
import app.meldazo.viewmodels.TemplateItemEditorViewModel;

public class ItemEditBinding2 extends FragmentTemplateItemEditorBinding {

    /**
     * Maps the ids of views without bound values to slots 4 to 22. nameEdit, packedCheckBox and
     * notesEdit use slots 1 to 3, and the root uses slot 0. The array of 23 passed to mapBindings
     * covers slots 0 to 22.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 4);
        sViewsWithIds.put(R.id.weight, 5);
        sViewsWithIds.put(R.id.quantity, 6);
        sViewsWithIds.put(R.id.category_layout, 7);
        sViewsWithIds.put(R.id.category_icon, 8);
        sViewsWithIds.put(R.id.category, 9);
        sViewsWithIds.put(R.id.add_category_image_button, 10);
        sViewsWithIds.put(R.id.add_category_button, 11);
        sViewsWithIds.put(R.id.bag_layout, 12);
        sViewsWithIds.put(R.id.bag_icon, 13);
        sViewsWithIds.put(R.id.bag, 14);
        sViewsWithIds.put(R.id.add_bag_image_button, 15);
        sViewsWithIds.put(R.id.add_bag_button, 16);
        sViewsWithIds.put(R.id.image, 17);
        sViewsWithIds.put(R.id.delete_image_button, 18);
        sViewsWithIds.put(R.id.exclude_from_inventory_layout, 19);
        sViewsWithIds.put(R.id.exclude_from_inventory_label, 20);
        sViewsWithIds.put(R.id.note_icon, 21);
        sViewsWithIds.put(R.id.save_item_fab, 22);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * Runs when packedCheckBox's checked state changes and writes that state into
     * itemViewModel.loadingLive. If the view model or loadingLive is null, the change is dropped.
     * executeBindings installs it only on a full refresh (bit 0x10).
     */
    public androidx.databinding.InverseBindingListener checkedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemViewModel.loadingLive.getValue()
            boolean itemViewModelLoadingLiveGetValue = packedCheckBox.isChecked();
            // itemViewModel != null
            boolean itemViewModelJavaLangObjectNull = false;
            // itemViewModel.loadingLive != null
            boolean itemViewModelLoadingLiveJavaLangObjectNull = false;
            // itemViewModel
            TemplateItemEditorViewModel itemViewModel = mItemViewModel;
            // itemViewModel.loadingLive
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemViewModelLoadingLive = null;

            itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
            if (itemViewModelJavaLangObjectNull) {


                itemViewModelLoadingLive = itemViewModel.loadingLive;

                itemViewModelLoadingLiveJavaLangObjectNull = (itemViewModelLoadingLive) != (null);
                if (itemViewModelLoadingLiveJavaLangObjectNull) {



                    itemViewModelLoadingLive.setValue((itemViewModelLoadingLiveGetValue));
                }
            }
        }
    };
    /**
     * Passes nameEdit to TextViewBindingAdapter.getTextString and writes the result into
     * itemViewModel.titleLive. Nothing is written when either is null.
     */
    public androidx.databinding.InverseBindingListener nameCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemViewModel.titleLive.getValue()
            String itemViewModelTitleLiveGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // itemViewModel.titleLive != null
            boolean itemViewModelTitleLiveJavaLangObjectNull = false;
            // itemViewModel != null
            boolean itemViewModelJavaLangObjectNull = false;
            // itemViewModel
            TemplateItemEditorViewModel itemViewModel = mItemViewModel;
            // itemViewModel.titleLive
            androidx.lifecycle.MutableLiveData<java.lang.String> itemViewModelTitleLive = null;

            itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
            if (itemViewModelJavaLangObjectNull) {



                itemViewModelTitleLive = itemViewModel.titleLive;

                itemViewModelTitleLiveJavaLangObjectNull = (itemViewModelTitleLive) != (null);
                if (itemViewModelTitleLiveJavaLangObjectNull) {




                    itemViewModelTitleLive.setValue((itemViewModelTitleLiveGetValue));
                }
            }
        }
    };
    /**
     * Passes notesEdit to TextViewBindingAdapter.getTextString and writes the result into
     * itemViewModel.sortLive. Nothing is written when either is null.
     */
    public androidx.databinding.InverseBindingListener notesCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemViewModel.sortLive.getValue()
            String itemViewModelSortLiveGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(notesEdit);
            // itemViewModel != null
            boolean itemViewModelJavaLangObjectNull = false;
            // itemViewModel
            TemplateItemEditorViewModel itemViewModel = mItemViewModel;
            // itemViewModel.sortLive
            androidx.lifecycle.MutableLiveData<java.lang.String> itemViewModelSortLive = null;
            // itemViewModel.sortLive != null
            boolean itemViewModelSortLiveJavaLangObjectNull = false;

            itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
            if (itemViewModelJavaLangObjectNull) {



                itemViewModelSortLive = itemViewModel.sortLive;

                itemViewModelSortLiveJavaLangObjectNull = (itemViewModelSortLive) != (null);
                if (itemViewModelSortLiveJavaLangObjectNull) {


                    itemViewModelSortLive.setValue((itemViewModelSortLiveGetValue));
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 sortLive changed, 0x2 loadingLive changed, 0x4 titleLive changed, 0x8
     * view model replaced and 0x10 full refresh. The constructor replaces the -1 start value
     * before any pass runs.
     */
    public long mDirtyFlags = -1L;

    public ItemEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private ItemEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 tells the base class to keep three observed-value slots, matching local field ids
        // 0 to 2 in onFieldChange and executeBindings. Views are passed by position in the parent
        // constructor's parameter order, and a mismatched cast throws ClassCastException.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[16]
                , (android.widget.ImageButton) bindings[15]
                , (android.widget.Button) bindings[11]
                , (android.widget.ImageButton) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[18]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
                , (android.widget.TextView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[6]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[22]
                , (android.widget.TextView) bindings[5]
        );
        // Tags on the three bound views and the root are cleared once mapBindings has read them.
        this.packedCheckBox.setTag(null);
        this.nameEdit.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notesEdit.setTag(null);
        // Registers this binding on the root view so the library can return it for that view
        // later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the full-refresh bit is set. It lies inside every mask in executeBindings, so
            // the first pass reads and registers all three LiveData and installs the listeners.
            mDirtyFlags = 0x10L;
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

    /**
     * Stores the new view model and sets bit 0x8, so the next pass re-reads and re-registers all
     * three LiveData from it. Observers of property id 11 are notified before the rebind is
     * scheduled. Passing null is allowed: the next pass unregisters the three fields, passes null
     * text to both edits and unchecks the box.
     */
    @Override
    public void setItemViewModel(TemplateItemEditorViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed LiveData to its handler by the local field id used when it
     * was registered in executeBindings. The base class schedules a rebind only when this returns
     * true, so an unknown id causes no pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelSortLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelLoadingLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemViewModelTitleLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-value change a LiveData reports. Setting bit 0x1 means only
     * notesEdit is refreshed, since 0x1 appears only in mask 0x19.
     */
    private boolean onChangeItemViewModelSortLive(androidx.lifecycle.MutableLiveData<java.lang.String> ItemViewModelSortLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only mask 0x1a contains, so only the checkbox state is re-read and
     * reapplied.
     */
    private boolean onChangeItemViewModelLoadingLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemViewModelLoadingLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which only mask 0x1c contains, so only nameEdit's text is re-read and
     * reapplied.
     */
    private boolean onChangeItemViewModelTitleLive(androidx.lifecycle.MutableLiveData<java.lang.String> ItemViewModelTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared in one locked step. A LiveData change that arrives mid-pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemViewModelLoadingLiveGetValue = false;
        java.lang.String itemViewModelSortLiveGetValue = null;
        java.lang.String itemViewModelTitleLiveGetValue = null;
        // itemViewModel
        TemplateItemEditorViewModel itemViewModel = mItemViewModel;

        // 0x1f is the union of all five bits, so any dirty bit means at least one value must be
        // read.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is 0x10|0x8|0x1, so notes are re-read on a full refresh, a new view model
                // or a sortLive change. For example, a titleLive change alone gives 0x4, which
                // fails this test and leaves notesEdit untouched.
                if ((dirtyFlags & 0x19L) != 0) {

                        // itemViewModel.sortLive
                        androidx.lifecycle.MutableLiveData<java.lang.String> itemViewModelSortLive = null;

                        if (itemViewModel != null) {
                                itemViewModelSortLive = itemViewModel.sortLive;
                        }
                        // Registering under id 0 moves the observer to the current sortLive, or
                        // removes it when null. Changes from a replaced view model then stop
                        // reaching this binding.
                        updateLiveDataRegistration(0, itemViewModelSortLive);


                        if (itemViewModelSortLive != null) {
                            // read itemViewModel.sortLive.getValue()
                            itemViewModelSortLiveGetValue = itemViewModelSortLive.getValue();
                        }
                }
                // 0x1a is 0x10|0x8|0x2, which selects the checkbox state.
                if ((dirtyFlags & 0x1aL) != 0) {

                        // itemViewModel.loadingLive
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemViewModelLoadingLive = null;

                        if (itemViewModel != null) {
                                itemViewModelLoadingLive = itemViewModel.loadingLive;
                        }
                        // Re-registering on each read keeps slot 1 tied to the loadingLive of the
                        // current view model.
                        updateLiveDataRegistration(1, itemViewModelLoadingLive);

                        // a missing or null value unboxes to false
                        itemViewModelLoadingLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemViewModelLoadingLive != null ? itemViewModelLoadingLive.getValue() : null);
                }
                // 0x1c is 0x10|0x8|0x4, which selects the name text.
                if ((dirtyFlags & 0x1cL) != 0) {

                        // itemViewModel.titleLive
                        androidx.lifecycle.MutableLiveData<java.lang.String> itemViewModelTitleLive1 = null;

                        if (itemViewModel != null) {
                                itemViewModelTitleLive1 = itemViewModel.titleLive;
                        }
                        // Slot 2 follows titleLive the same way slots 0 and 1 follow their
                        // LiveData.
                        updateLiveDataRegistration(2, itemViewModelTitleLive1);


                        if (itemViewModelTitleLive1 != null) {
                            // read itemViewModel.titleLive.getValue()
                            itemViewModelTitleLiveGetValue = itemViewModelTitleLive1.getValue();
                        }
                }
        }
        // Views are written only after all reads, using the same masks as the reads, so each view
        // receives the value computed in this pass. With 0x2 dirty and a null loadingLive value,
        // the box is unchecked.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.packedCheckBox, itemViewModelLoadingLiveGetValue);
        }
        // Listeners are installed only on a full refresh. Replacing the view model keeps the same
        // callbacks, which read mItemViewModel at the moment of each edit.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.packedCheckBox, null, checkedCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notesEdit, null, null, null, notesCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs on the same bits that re-read titleLive. A null view model or LiveData passes
            // null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, itemViewModelTitleLiveGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on the same bits that re-read sortLive, so notesEdit mirrors sortLive.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesEdit, itemViewModelSortLiveGetValue);
        }
    }

    /**
     * Overwrites all pending bits with 0x10. That bit is in every mask, so no refresh is lost and
     * the listeners are reinstalled too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id equal to BR.itemViewModel is cast to the view model type, so another type throws
        // ClassCastException. Any other id returns false as not handled.
        if (app.meldazo.BR.itemViewModel == variableId) {
            setItemViewModel((TemplateItemEditorViewModel) variable);
            return true;
        }
        return false;
    }
}
