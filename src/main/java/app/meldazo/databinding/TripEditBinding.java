/*
 * Connects a list editor layout to a ListEditorViewModel in both directions. executeBindings
 * copies nameLive into nameEdit and descriptionLive into descriptionEdit, and two inverse
 * listeners write user edits back into those LiveData. descriptionLive is observed under local
 * field id 0 and nameLive under 1. A change sets dirty bit 0x1 or 0x2 through onFieldChange, bit
 * 0x4 marks a new view model and 0x8 a full refresh. Each pass swaps the dirty bits out under the
 * object's lock, and masks decide which reads and view writes run.
 */
package app.meldazo.databinding;

import androidx.databinding.ViewDataBinding;

import app.meldazo.R;
import app.meldazo.viewmodels.ListEditorViewModel;

public class TripEditBinding extends FragmentListEditorBinding {

    /**
     * Maps ids of views without bound values to slots 3 to 15. nameEdit and descriptionEdit take
     * slots 1 and 2 and the root takes slot 0, so mapBindings needs 16 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.add_image_button, 5);
        sViewsWithIds.put(R.id.random_image_button, 6);
        sViewsWithIds.put(R.id.list_name_label, 7);
        sViewsWithIds.put(R.id.trip_start_label, 8);
        sViewsWithIds.put(R.id.trip_start, 9);
        sViewsWithIds.put(R.id.clear_start_button, 10);
        sViewsWithIds.put(R.id.trip_end_label, 11);
        sViewsWithIds.put(R.id.trip_end, 12);
        sViewsWithIds.put(R.id.clear_end_button, 13);
        sViewsWithIds.put(R.id.note_label, 14);
        sViewsWithIds.put(R.id.save_list_fab, 15);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * Passes nameEdit to TextViewBindingAdapter.getTextString and writes the result into
     * templateViewModel.nameLive. When the view model or nameLive is null, nothing is written.
     */
    public androidx.databinding.InverseBindingListener nameCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of templateViewModel.nameLive.getValue()
            String templateViewModelNameLiveGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // templateViewModel != null
            boolean templateViewModelJavaLangObjectNull = false;
            // templateViewModel
            ListEditorViewModel templateViewModel = mTemplateViewModel;
            // templateViewModel.nameLive != null
            boolean templateViewModelNameLiveJavaLangObjectNull = false;
            // templateViewModel.nameLive
            androidx.lifecycle.MutableLiveData<String> templateViewModelNameLive = null;

            templateViewModelJavaLangObjectNull = (templateViewModel) != (null);
            if (templateViewModelJavaLangObjectNull) {


                templateViewModelNameLive = templateViewModel.nameLive;

                templateViewModelNameLiveJavaLangObjectNull = (templateViewModelNameLive) != (null);
                if (templateViewModelNameLiveJavaLangObjectNull) {




                    templateViewModelNameLive.setValue((templateViewModelNameLiveGetValue));
                }
            }
        }
    };
    /**
     * Passes descriptionEdit to TextViewBindingAdapter.getTextString and writes the result into
     * templateViewModel.descriptionLive. When either is null, nothing is written.
     */
    public androidx.databinding.InverseBindingListener descriptionCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of templateViewModel.descriptionLive.getValue()
            String templateViewModelDescriptionLiveGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionEdit);
            // templateViewModel != null
            boolean templateViewModelJavaLangObjectNull = false;
            // templateViewModel
            ListEditorViewModel templateViewModel = mTemplateViewModel;
            // templateViewModel.descriptionLive != null
            boolean templateViewModelDescriptionLiveJavaLangObjectNull = false;
            // templateViewModel.descriptionLive
            androidx.lifecycle.MutableLiveData<String> templateViewModelDescriptionLive = null;

            templateViewModelJavaLangObjectNull = (templateViewModel) != (null);
            if (templateViewModelJavaLangObjectNull) {


                templateViewModelDescriptionLive = templateViewModel.descriptionLive;

                templateViewModelDescriptionLiveJavaLangObjectNull = (templateViewModelDescriptionLive) != (null);
                if (templateViewModelDescriptionLiveJavaLangObjectNull) {


                    templateViewModelDescriptionLive.setValue((templateViewModelDescriptionLiveGetValue));
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 descriptionLive changed, 0x2 nameLive changed, 0x4 view model replaced
     * and 0x8 full refresh. The constructor replaces the -1 start value.
     */
    public long mDirtyFlags = -1L;

    public TripEditBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private TripEditBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 reserves observed-value slots for ids 0 and 1. Views are passed by position in the
        // parent's parameter order, and a mismatched cast throws ClassCastException.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.Button) bindings[6]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
        );
        // Tags on the two bound edits and the root are cleared once mapBindings has read them.
        this.nameEdit.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionEdit.setTag(null);
        // Registers this binding on the root so the library can return it for that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the full-refresh bit is set. It is in masks 0xd, 0xe and 0x8, so the first pass
            // reads both LiveData and installs both listeners.
            mDirtyFlags = 0x8L;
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
     * Stores the view model and sets bit 0x4, which lies in masks 0xd and 0xe, so the next pass
     * re-reads and re-registers both LiveData. Property id 7 is announced before the rebind is
     * scheduled. A null view model unregisters both fields and passes null text to both edits.
     */
    @Override
    public void setTemplateViewModel(ListEditorViewModel TemplateViewModel) {
        this.mTemplateViewModel = TemplateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Dispatches by the local field id used in executeBindings: 0 is descriptionLive and 1 is
     * nameLive. A false result, including for unknown ids, means the base class schedules no
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTemplateViewModelDescriptionLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTemplateViewModelNameLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-value change a LiveData reports. Bit 0x1 is only in mask 0xd, so
     * only descriptionEdit is refreshed.
     */
    private boolean onChangeTemplateViewModelDescriptionLive(androidx.lifecycle.MutableLiveData<java.lang.String> TemplateViewModelDescriptionLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is only in mask 0xe, so only nameEdit is refreshed.
     */
    private boolean onChangeTemplateViewModelNameLive(androidx.lifecycle.MutableLiveData<java.lang.String> TemplateViewModelNameLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a change during the pass sets a fresh bit and
        // triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String templateViewModelNameLiveGetValue = null;
        java.lang.String templateViewModelDescriptionLiveGetValue = null;
        // templateViewModel
        ListEditorViewModel templateViewModel = mTemplateViewModel;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x8|0x4|0x1. For example, a nameLive change alone gives 0x2, which fails
                // this test, so descriptionEdit is not rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        // templateViewModel.descriptionLive
                        androidx.lifecycle.MutableLiveData<java.lang.String> templateViewModelDescriptionLive = null;

                        if (templateViewModel != null) {
                                templateViewModelDescriptionLive = templateViewModel.descriptionLive;
                        }
                        // Moves the id 0 observer to the current descriptionLive, or drops it when
                        // null, so a replaced view model's LiveData no longer triggers passes.
                        updateLiveDataRegistration(0, templateViewModelDescriptionLive);


                        if (templateViewModelDescriptionLive != null) {
                            // read templateViewModel.descriptionLive.getValue()
                            templateViewModelDescriptionLiveGetValue = templateViewModelDescriptionLive.getValue();
                        }
                }
                // 0xe is 0x8|0x4|0x2, which selects the name text.
                if ((dirtyFlags & 0xeL) != 0) {

                        // templateViewModel.nameLive
                        androidx.lifecycle.MutableLiveData<java.lang.String> templateViewModelNameLive1 = null;

                        if (templateViewModel != null) {
                                templateViewModelNameLive1 = templateViewModel.nameLive;
                        }
                        // Slot 1 follows nameLive in the same way.
                        updateLiveDataRegistration(1, templateViewModelNameLive1);


                        if (templateViewModelNameLive1 != null) {
                            // read templateViewModel.nameLive.getValue()
                            templateViewModelNameLiveGetValue = templateViewModelNameLive1.getValue();
                        }
                }
        }
        // Views are written only after all reads, using the same masks as the reads, so each edit
        // gets the value computed in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, templateViewModelNameLiveGetValue);
        }
        // Listeners are installed only on a full refresh. A new view model keeps them, since they
        // read mTemplateViewModel at each edit.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, null, null, descriptionCallback);
        }
        // Description text is written on the same bits that re-read descriptionLive.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEdit, templateViewModelDescriptionLiveGetValue);
        }
    }

    /**
     * Overwrites pending bits with 0x8, which is in every mask, so all views and listeners are
     * refreshed and no earlier bit is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id equal to BR.templateViewModel is cast to ListEditorViewModel, and a wrong type
        // throws ClassCastException. Other ids return false.
        if (app.meldazo.BR.templateViewModel == variableId) {
            setTemplateViewModel((ListEditorViewModel) variable);
            return true;
        }
        return false;
    }
}
