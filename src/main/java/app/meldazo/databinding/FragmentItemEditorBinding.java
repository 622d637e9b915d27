/*
 * Gives the item editor code typed handles to its inputs, checkboxes, buttons and icons, and links
 * the layout to an ItemEditorViewModel2. inflate loads the item editor layout, and the data
 * binding library builds the concrete subclass and passes 29 views to the constructor. The
 * constructor copies 23 of them into public final fields. The view model is stored in mViewModel
 * by the subclass's setViewModel and read back by getViewModel, which returns null until it is
 * set.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.meldazo.viewmodels.ItemEditorViewModel2;

/**
 * Base for the add-item binding. It stores 23 of its 29 view parameters; formRowLayout,
 * contentLayout, formHint, weightIcon, quantityLayout and actionsLabel are accepted but not kept,
 * so they are reachable only through the view tree.
 */
public abstract class FragmentItemEditorBinding extends ViewDataBinding {
    /**
     * Assigned in the static block, so it is not a constant variable and is read at run time
     * rather than inlined.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final Button addBagButton;

    @NonNull
    public final ImageButton addBagImageButton;

    @NonNull
    public final Button addCategoryButton;

    @NonNull
    public final ImageButton addCategoryImageButton;

    @NonNull
    public final TextView bag;

    @NonNull
    public final ImageView bagIcon;

    @NonNull
    public final LinearLayout bagLayout;

    @NonNull
    public final TextView category;

    @NonNull
    public final ImageView categoryIcon;

    @NonNull
    public final ImageView deleteImageButton;

    @NonNull
    public final MaterialCheckBox formCheckBox;

    @NonNull
    public final LinearLayout excludeFromInventoryLayout;

    @NonNull
    public final TextView image;

    @NonNull
    public final EditText detailsInput;

    @NonNull
    public final ImageView detailsIcon;

    @NonNull
    public final EditText weightInput;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final EditText quantityInput;

    @NonNull
    public final MaterialCheckBox quantityCheckBox;

    @NonNull
    public final LinearLayout removedLayout;

    @NonNull
    public final FloatingActionButton confirmFab;

    @NonNull
    public final TextView weight;

    /**
     * Typed to ItemEditorViewModel2, not the ItemEditorViewModel used by the bag details binding.
     * Assign it through setViewModel so the subclass can mark it dirty.
     */
    @Bindable
    public ItemEditorViewModel2 mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Subclasses must pass views in exactly this order. Neighbouring parameters share types (three
     * EditTexts, two MaterialCheckBoxes, several ImageViews), so a swapped argument still compiles
     * but binds the wrong view.
     */
    public FragmentItemEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootFrame, Button saveButton, ImageButton backButton, Button cancelButton,
        ImageButton deleteButton, TextView titleTextView, ImageView iconImage,
        LinearLayout formLayout, TextView formLabel, ImageView formIconOne,
        LinearLayout formRowLayout, ConstraintLayout contentLayout, ImageView formIconTwo,
        MaterialCheckBox formCheckBox, TextView formHint, LinearLayout detailsLayout,
        TextView detailsLabel, EditText detailsInput, ImageView detailsIcon, EditText weightInput,
        ImageView weightIcon, TextView weightLabel, EditText quantityInput,
        MaterialCheckBox quantityCheckBox, LinearLayout quantityLayout, TextView actionsLabel,
        LinearLayout actionsLayout, FloatingActionButton confirmFab, TextView confirmLabel) {
        // Each field takes the argument at a fixed position, and many field names differ from
        // their parameter names. For example, adViewContainer comes from rootFrame and
        // addBagButton from saveButton, and this runs on to weight, which comes from confirmLabel.
        // Code that reads a field gets the view passed in that parameter slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = rootFrame;
        this.addBagButton = saveButton;
        this.addBagImageButton = backButton;
        this.addCategoryButton = cancelButton;
        this.addCategoryImageButton = deleteButton;
        this.bag = titleTextView;
        this.bagIcon = iconImage;
        this.bagLayout = formLayout;
        this.category = formLabel;
        this.categoryIcon = formIconOne;
        // deleteImageButton is declared as an ImageView and receives formIconTwo, the thirteenth
        // view argument.
        this.deleteImageButton = formIconTwo;
        this.formCheckBox = formCheckBox;
        // excludeFromInventoryLayout holds the detailsLayout argument and image holds
        // detailsLabel.
        this.excludeFromInventoryLayout = detailsLayout;
        this.image = detailsLabel;
        this.detailsInput = detailsInput;
        this.detailsIcon = detailsIcon;
        this.weightInput = weightInput;
        // quantity holds the weightLabel argument, while quantityInput and quantityCheckBox hold
        // the arguments of the same names; weightIcon, between weightInput and weightLabel, is
        // skipped.
        this.quantity = weightLabel;
        this.quantityInput = quantityInput;
        this.quantityCheckBox = quantityCheckBox;
        // removedLayout takes actionsLayout; quantityLayout and actionsLabel, passed just before
        // it, are not stored.
        this.removedLayout = actionsLayout;
        this.confirmFab = confirmFab;
        this.weight = confirmLabel;
    }

    /**
     * Accepts null, so anything the subclass binds from the model must handle its absence.
     */
    public abstract void setViewModel(@Nullable ItemEditorViewModel2 viewModel);

    /**
     * The cast to this type comes from the explicit type argument. The default binding component
     * is used, and attachToRoot true adds the inflated root to root.
     */
    public static FragmentItemEditorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentItemEditorBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_item_editor, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns mViewModel as it is, null until something assigns it.
     */
    public ItemEditorViewModel2 getViewModel() {
        return mViewModel;
    }
}
