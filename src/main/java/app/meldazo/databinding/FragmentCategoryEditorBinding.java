/*
 * Gives the category editor typed access to its name field, colour preview, colour list and save
 * button, and holds the view model that drives binding. The model reaches the binding through the
 * abstract setCategoryViewModel. getCategoryViewModel reads the same field back, so it returns
 * null until a model has been set.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.meldazo.viewmodels.CategoryEditorViewModel;

/**
 * Base for the category editor. Of the nine constructor views only four are kept as fields, but
 * callers must still pass all nine in this order.
 */
public abstract class FragmentCategoryEditorBinding extends ViewDataBinding {
    public final TextInputEditText categoryNameEdit;
    public final ImageView chosenColourView;
    public final RecyclerView colourPickerRecyclerView;
    public final FloatingActionButton saveCategoryButton;

    /**
     * Public and mutable, held by this base class and returned by getCategoryViewModel; it stays
     * null until a model is stored.
     */
    public CategoryEditorViewModel categoryViewModel;

    public FragmentCategoryEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView categoryDetailsCardView
        , TextView categoryDetailsLabel
        , TextInputEditText categoryNameEdit
        , TextInputLayout categoryNameLayout
        , ImageView chosenColourView
        , CardView colourPickerCardView
        , TextView colourPickerLabel
        , RecyclerView colourPickerRecycler
        , FloatingActionButton saveCategoryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryNameEdit = categoryNameEdit;
        this.chosenColourView = chosenColourView;
        // The parameter is named colourPickerRecycler while the field is colourPickerRecyclerView;
        // it is the eighth view argument.
        this.colourPickerRecyclerView = colourPickerRecycler;
        this.saveCategoryButton = saveCategoryButton;
    }
    /**
     * CategoryEditBindingImpl stores the model in categoryViewModel, sets flag 0x2 and requests a
     * rebind.
     */
    public abstract void setCategoryViewModel(CategoryEditorViewModel categoryViewModel);

    /**
     * Declared with an initializer, so it is a compile-time constant that is inlined into any
     * class that reads it.
     */
    public static final int categoryVariableId = 0;


    public CategoryEditorViewModel getCategoryViewModel() {
        return categoryViewModel;
    }
}
