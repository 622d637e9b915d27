/*
 * Binds the item editor's five MutableLiveData values both ways. excludeFromInventory goes to
 * formCheckBox, nameData to detailsInput, descriptionData to weightInput, extraData to
 * quantityInput, and removed to quantityCheckBox. Changes are bits in mDirtyFlags: bits 0–4 for
 * the live data, bit 5 for the viewModel variable and bit 6 for one-time listener setup.
 * setViewModel and onFieldChange set bits and request a rebind, and executeBindings then takes the
 * bits and pushes values into the views. View edits return through the InverseBindingListener
 * fields, which write the live data and so start the cycle again.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.meldazo.R;
import app.meldazo.viewmodels.ItemEditorViewModel2;

public class ItemEditBinding extends FragmentItemEditorBinding  {

    /**
     * Maps each layout id to its slot in the bindings array that mapBindings fills, here slots
     * 6–29. Slots 0–5 are the root and the five bound views, which are found through their layout
     * binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 6);
        sViewsWithIds.put(R.id.weight, 7);
        sViewsWithIds.put(R.id.quantity, 8);
        sViewsWithIds.put(R.id.category_layout, 9);
        sViewsWithIds.put(R.id.category_icon, 10);
        sViewsWithIds.put(R.id.category, 11);
        sViewsWithIds.put(R.id.add_category_image_button, 12);
        sViewsWithIds.put(R.id.add_category_button, 13);
        sViewsWithIds.put(R.id.bag_layout, 14);
        sViewsWithIds.put(R.id.bag_icon, 15);
        sViewsWithIds.put(R.id.bag, 16);
        sViewsWithIds.put(R.id.add_bag_image_button, 17);
        sViewsWithIds.put(R.id.add_bag_button, 18);
        sViewsWithIds.put(R.id.image, 19);
        sViewsWithIds.put(R.id.delete_image_button, 20);
        sViewsWithIds.put(R.id.exclude_from_inventory_layout, 21);
        sViewsWithIds.put(R.id.exclude_from_inventory_label, 22);
        sViewsWithIds.put(R.id.removed_layout, 23);
        sViewsWithIds.put(R.id.removed_checkbox_layout, 24);
        sViewsWithIds.put(R.id.removed_label, 25);
        sViewsWithIds.put(R.id.more_info_button, 26);
        sViewsWithIds.put(R.id.note_icon, 27);
        sViewsWithIds.put(R.id.save_item_fab, 28);
        sViewsWithIds.put(R.id.ad_view_container, 29);
    }
    // views
    @NonNull

    public final android.widget.LinearLayout rootLayout;
    // two-way listeners: write view edits back into the view model's live data
    public androidx.databinding.InverseBindingListener excludeCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box state at the moment of the change. The edit is dropped if no view
            // model is set or its excludeFromInventory is null. setValue must run on the main
            // thread, where the checkbox callback arrives.
            boolean checked = formCheckBox.isChecked();
            ItemEditorViewModel2 viewModel = ItemEditBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelPackedData = viewModel.excludeFromInventory;
                if (viewModelPackedData != null) {
                    viewModelPackedData.setValue(checked);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener nameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the current detailsInput text into nameData. The observer then sets bit 2,
            // and the next pass writes the same text back, which TextViewBindingAdapter.setText
            // skips when the text is unchanged.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(detailsInput);
            ItemEditorViewModel2 viewModel = ItemEditBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelNameData = viewModel.nameData;
                if (viewModelNameData != null) {
                    viewModelNameData.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener quantityTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies weightInput text into descriptionData, the same live data that the 0x70 block
            // writes back into weightInput.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(weightInput);
            ItemEditorViewModel2 viewModel = ItemEditBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelDescriptionData = viewModel.descriptionData;
                if (viewModelDescriptionData != null) {
                    viewModelDescriptionData.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener weightTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies quantityInput text into extraData, which the 0x62 block writes back into
            // quantityInput.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(quantityInput);
            ItemEditorViewModel2 viewModel = ItemEditBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelExtraData = viewModel.extraData;
                if (viewModelExtraData != null) {
                    viewModelExtraData.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener removedCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the quantityCheckBox state into the removed live data, which the 0x61 block
            // writes back into the same box.
            boolean checked = quantityCheckBox.isChecked();
            ItemEditorViewModel2 viewModel = ItemEditBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelErrorData = viewModel.removed;
                if (viewModelErrorData != null) {
                    viewModelErrorData.setValue(checked);
                }
            }
        }
    };

    public ItemEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated tree once and fills a 30-element array. Each view sits at
        // the slot given by its tag or by sViewsWithIds, and unmatched slots stay null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private ItemEditBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 5 is the number of observed local fields, slots 0–4, matching the ids given to
        // updateLiveDataRegistration and the cases in onFieldChange. The view arguments follow the
        // base constructor's parameter order, not slot order.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[28]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags on the views found through tags, so they no longer carry the
        // layout's binding markers.
        this.formCheckBox.setTag(null);
        this.detailsInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weightInput.setTag(null);
        this.quantityInput.setTag(null);
        this.quantityCheckBox.setTag(null);
        // Storing the binding under R.id.dataBinding lets the library find this binding again from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones field initializer, which has already run by this point,
                // with only bit 6. Every mask in executeBindings includes 0x40, so the first pass
                // reads every value and installs the listeners. With no view model yet, the text
                // fields get null and the boxes are unchecked.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // field id 0 means any property of the observed value changed
    private boolean onChangeViewModelErrorData(int localFieldId, androidx.lifecycle.MutableLiveData<Boolean> ViewModelErrorData, int fieldId) {
        // Bit 0 belongs to removed. Any fieldId other than 0 is ignored and reported as no change,
        // so no rebind is requested.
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
    private boolean onChangeViewModelExtraData(int localFieldId, androidx.lifecycle.MutableLiveData<String> ViewModelExtraData, int fieldId) {
        // Bit 1 marks a change in extraData.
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
    private boolean onChangeViewModelNameData(int localFieldId, androidx.lifecycle.MutableLiveData<String> ViewModelNameData, int fieldId) {
        // Bit 2 marks a change in nameData.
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
    private boolean onChangeViewModelPackedData(int localFieldId, androidx.lifecycle.MutableLiveData<Boolean> ViewModelPackedData, int fieldId) {
        // Bit 3 marks a change in excludeFromInventory.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionData(int localFieldId, androidx.lifecycle.MutableLiveData<String> ViewModelDescriptionData, int fieldId) {
        // Bit 4 marks a change in descriptionData.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so slot 2 means nameData.
        // The cast is unchecked and relies on each slot holding the type registered for it.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorData(localFieldId, (androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelExtraData(localFieldId, (androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNameData(localFieldId, (androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPackedData(localFieldId, (androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDescriptionData(localFieldId, (androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.meldazo.viewmodels.ItemEditorViewModel2 ViewModel) {
        // The reference is stored before the flag is set. Bit 5 is part of every per-value mask,
        // so a new model, or null, causes all five observers to be re-registered and all five
        // views to be refreshed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(app.meldazo.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step. A change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelErrorDataGet = false;
        java.lang.String viewModelExtraDataGet = null;
        java.lang.String viewModelNameDataGet = null;
        boolean viewModelPackedDataGet = false;
        java.lang.String viewModelDescriptionDataGet = null;
        // The view model is read once, so every value in this pass comes from the same instance
        // even if setViewModel runs concurrently.
        app.meldazo.viewmodels.ItemEditorViewModel2 viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExtraData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPackedData = null;

        // 0x7f covers bits 0–6. All five live data references are read whenever anything is dirty,
        // even if only one value changed.
        if ((dirtyFlags & 0x7fL) != 0) {

                // With a null view model all five references stay null. Registration then drops
                // the old observers, and the views get null or false.
                if (viewModel != null) {
                    // read viewModel.errorData
                    viewModelErrorData = viewModel.removed;
                    // read viewModel.extraData
                    viewModelExtraData = viewModel.extraData;
                    // read viewModel.nameData
                    viewModelNameData = viewModel.nameData;
                    // read viewModel.packedData
                    viewModelPackedData = viewModel.excludeFromInventory;
                    // read viewModel.descriptionData
                    viewModelDescriptionData = viewModel.descriptionData;
                }

                // 0x61 means the removed value changed, the view model changed, or this is the
                // first or invalidated pass. For example, if only nameData changed the flags are
                // 0x4, and 0x4 & 0x61 is 0, so this block is skipped. safeUnbox turns a null
                // Boolean into false.
                if ((dirtyFlags & 0x61L) != 0) {
                        // observe viewModel.errorData
                        updateLiveDataRegistration(0, viewModelErrorData);
                        // read safeUnbox(viewModel.errorData.d())
                        viewModelErrorDataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorData != null ? viewModelErrorData.getValue() : null);
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        // observe viewModel.extraData
                        updateLiveDataRegistration(1, viewModelExtraData);
                        // read viewModel.extraData.d()
                        viewModelExtraDataGet = viewModelExtraData != null ? viewModelExtraData.getValue() : null;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        // observe viewModel.nameData
                        updateLiveDataRegistration(2, viewModelNameData);
                        // read viewModel.nameData.d()
                        viewModelNameDataGet = viewModelNameData != null ? viewModelNameData.getValue() : null;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        // observe viewModel.packedData
                        updateLiveDataRegistration(3, viewModelPackedData);
                        // read safeUnbox(viewModel.packedData.d())
                        viewModelPackedDataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPackedData != null ? viewModelPackedData.getValue() : null);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        // observe viewModel.descriptionData
                        updateLiveDataRegistration(4, viewModelDescriptionData);
                        // read viewModel.descriptionData.d()
                        viewModelDescriptionDataGet = viewModelDescriptionData != null ? viewModelDescriptionData.getValue() : null;
                }
        }
        // Reuses the value read under the same 0x68 mask. If that mask did not match, the variable
        // keeps its default and no setter runs.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.formCheckBox, viewModelPackedDataGet);
        }
        // Runs only on bit 6, set by the constructor and invalidateAll, so listeners are installed
        // once and not re-added on every value change. The null arguments leave no before, on or
        // after text hooks.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.formCheckBox, null, excludeCheckedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.detailsInput, null, null, null, nameTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.weightInput, null, null, null, quantityTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.quantityInput, null, null, null, weightTextListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.quantityCheckBox, null, removedCheckedListener);
        }
        // Each remaining block repeats its read mask, so a view is written only when its own
        // value, the view model, or bit 6 is dirty.
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsInput, viewModelNameDataGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightInput, viewModelDescriptionDataGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityInput, viewModelExtraDataGet);
        }
        // Bit 0 or its companions trigger this, for example after removedCheckedListener writes
        // removed and the observer sets 0x1.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.quantityCheckBox, viewModelErrorDataGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.errorData
        flag 1 (0x2L): viewModel.extraData
        flag 2 (0x4L): viewModel.nameData
        flag 3 (0x8L): viewModel.packedData
        flag 4 (0x10L): viewModel.descriptionData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flag, clearing any other bits. Bit 6 alone still hits
            // every mask, so the next pass re-reads all values and re-installs the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. A value of the wrong type throws ClassCastException here,
        // and any other id returns false so the caller knows this layout lacks that variable.
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((app.meldazo.viewmodels.ItemEditorViewModel2) variable);
            return true;
        }
        return false;
    }
}
