/*
 * Two-way binds a template editor's name and description fields to the nameData and
 * descriptionData MutableLiveData on its view model. executeBindings observes descriptionData
 * under local field 0 and nameData under 1, and copies each value into its EditText. On the first
 * pass it attaches one inverse listener per field, and each listener writes typed text back with
 * setValue. Observer callbacks, setViewModel and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. Per-field masks keep a change in one field from rewriting the other.
 */
package app.meldazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.meldazo.R;
import app.meldazo.viewmodels.TemplateEditorViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TemplateEditBinding extends FragmentTemplateEditorBinding  {

    /**
     * Slots 1 and 2 hold the bound name and description fields and are missing here. mapBindings
     * therefore finds them by tag, and the constructor clears both tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.add_image_button, 5);
        sViewsWithIds.put(R.id.random_image_button, 6);
        sViewsWithIds.put(R.id.template_name_label, 7);
        sViewsWithIds.put(R.id.template_description_label, 8);
        sViewsWithIds.put(R.id.save_template_fab, 9);
    }
    // Writes the text of descriptionEdit back to viewModel.descriptionData
    public androidx.databinding.InverseBindingListener templateDescriptionListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the description text as it is when the change fires.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TemplateEditorViewModel viewModel = TemplateEditBinding.this.viewModel;
            // viewModel.descriptionData
            androidx.lifecycle.MutableLiveData<String> viewModelDescriptionData = null;
            // viewModel.descriptionData != null
            boolean viewModelDescriptionDataJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model or no descriptionData, the edit is dropped: the field keeps its
            // text, but nothing is stored.
            if (viewModelJavaLangObjectNull) {


                viewModelDescriptionData = viewModel.descriptionData;

                viewModelDescriptionDataJavaLangObjectNull = (viewModelDescriptionData) != (null);
                if (viewModelDescriptionDataJavaLangObjectNull) {




                    // The write reaches the observer on local field 0, which sets bit 0x1 and
                    // schedules a pass. That pass hands the same text back to the field, and the
                    // adapter skips it when it is unchanged.
                    viewModelDescriptionData.setValue(callbackArg_0);
                }
            }
        }
    };
    // Writes the text of nameEdit back to viewModel.nameData
    public androidx.databinding.InverseBindingListener templateNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back path as the description listener, but through nameData, local field
            // 1 and bit 0x2.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameField);
            // viewModel.nameData
            androidx.lifecycle.MutableLiveData<String> viewModelNameData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TemplateEditorViewModel viewModel = TemplateEditBinding.this.viewModel;
            // viewModel.nameData != null
            boolean viewModelNameDataJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNameData = viewModel.nameData;

                viewModelNameDataJavaLangObjectNull = (viewModelNameData) != (null);
                if (viewModelNameDataJavaLangObjectNull) {




                    // Text watchers fire on the main thread, as setValue requires.
                    viewModelNameData.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    public final CoordinatorLayout rootLayout;

    public TemplateEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the array length: the root at slot 0 plus slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Lets the mapped views be computed once before the super constructor runs
    private TemplateEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 2 covers the observed ids 0 and 1. The casts follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 2
                , (Button) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[4]
                , (Button) bindings[6]
                , (FloatingActionButton) bindings[9]
                , (EditText) bindings[2]
                , (TextView) bindings[8]
                , (EditText) bindings[1]
                , (TextView) bindings[7]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionField.setTag(null);
        this.nameField.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starts from only the invalidate bit 0x8. Every mask in executeBindings contains
                // it, so the first pass fills both fields and attaches both watchers.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(TemplateEditorViewModel ViewModel) {
        // Bit 0x4 is in both field masks, so both values are re-read and re-registered. The
        // watchers depend on 0x8 alone and are not added again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.meldazo.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is descriptionData and id 1 is nameData, matching the ids passed to
        // updateLiveDataRegistration. Other ids are not observed and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescriptionData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNameData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionData(androidx.lifecycle.MutableLiveData<String> ViewModelDescriptionData, int fieldId) {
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
    private boolean onChangeViewModelNameData(androidx.lifecycle.MutableLiveData<String> ViewModelNameData, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a change that lands during this pass
        // sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel.descriptionData.getValue()
        String viewModelDescriptionDataGetValue = null;
        // read viewModel
        TemplateEditorViewModel viewModel = this.viewModel;
        // read viewModel.nameData.getValue()
        String viewModelNameDataGetValue = null;
        // read viewModel.descriptionData
        LiveData<String> viewModelDescriptionData = null;
        // read viewModel.nameData
        LiveData<String> viewModelNameData = null;

        // 0xf is the union of all four input bits.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is the description (0x1), the view model (0x4) and invalidate (0x8). Typing in
            // the name sets only 0x2: 0x2 & 0xd is zero, so the description is not rewritten,
            // while 0x2 & 0xe is nonzero.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.descriptionData
                    viewModelDescriptionData = viewModel.descriptionData;
                }
                // Moves the observer for local field 0 to the current descriptionData. With no
                // view model, null is passed.
                updateLiveDataRegistration(0, viewModelDescriptionData);


                if (viewModelDescriptionData != null) {
                    // read viewModel.descriptionData.getValue()
                    viewModelDescriptionDataGetValue = viewModelDescriptionData.getValue();
                }
            }
            // 0xe is the name (0x2), the view model and invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.nameData
                    viewModelNameData = viewModel.nameData;
                }
                // Moves the observer for local field 1 to the current nameData.
                updateLiveDataRegistration(1, viewModelNameData);


                if (viewModelNameData != null) {
                    // read viewModel.nameData.getValue()
                    viewModelNameDataGetValue = viewModelNameData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A missing view model or value passes null, which leaves the field empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionField, viewModelDescriptionDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the invalidate bit attaches the watchers, so each field gets its listener once,
            // on the first pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionField, null, null, null, templateDescriptionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, templateNameListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter ignores text that equals what is shown, so the echo of the user's own
            // edit does not move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameField, viewModelNameDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.descriptionData
        flag 1 (0x2L): viewModel.nameData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
      flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which every mask contains, so the next pass redoes
            // everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel id, so a generic caller can tell whether the layout
        // declares it.
        if (app.meldazo.BR.viewModel == variableId) {
            setViewModel((TemplateEditorViewModel) variable);
            return true;
        }
        return false;
    }
}
