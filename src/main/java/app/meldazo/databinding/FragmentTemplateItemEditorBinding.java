/*
 * Abstract data-binding holder for the template item editor layout. A concrete subclass passes the
 * views to the constructor in its fixed order, and the constructor forwards the binding component,
 * root and local field count to ViewDataBinding before keeping the views as public final fields.
 * inflate creates the concrete binding for R.layout.fragment_template_item_editor through
 * ViewDataBinding.inflateInternal with the default binding component. Two
 * TemplateItemEditorViewModel fields hold the bound model, and a row of getters returns the stored
 * views under a second set of names.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.meldazo.viewmodels.TemplateItemEditorViewModel;

/**
 * Base for an item editor bound to a TemplateItemEditorViewModel. It takes twenty-two views and
 * keeps sixteen; iconLayout, middleLayout, containerLayout, extraTextView, lowerLayout and
 * extraImageView are not stored. Arguments are positional, and runs of the same type (four
 * ImageView, six TextView) are checked only by their order.
 */
public abstract class FragmentTemplateItemEditorBinding extends ViewDataBinding {
    public final Button addButton;
    public final ImageButton editButton;
    public final Button deleteButton;
    public final ImageButton expandButton;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView totalView;
    public final ImageView leftIconView;
    public final ImageView rightIconView;
    public final MaterialCheckBox packedCheckBox;
    public final TextView unitView;
    public final EditText nameEdit;
    public final EditText notesEdit;
    public final TextView weightView;
    public final FloatingActionButton fab;
    public final TextView packedTextView;

    /**
     * Neither model field is assigned anywhere in this class, so both start as null.
     */
    public TemplateItemEditorViewModel itemViewModel;
    /** What ItemEditBinding2 binds (set by setItemViewModel). */
    public TemplateItemEditorViewModel mItemViewModel;

    public FragmentTemplateItemEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addButton
        , ImageButton editButton
        , Button deleteButton
        , ImageButton expandButton
        , TextView titleView
        , ImageView iconView
        , LinearLayout iconLayout
        , TextView totalView
        , ImageView leftIconView
        , LinearLayout middleLayout
        , ConstraintLayout containerLayout
        , ImageView rightIconView
        , MaterialCheckBox packedCheckBox
        , TextView extraTextView
        , LinearLayout lowerLayout
        , TextView unitView
        , EditText nameEdit
        , EditText notesEdit
        , ImageView extraImageView
        , TextView weightView
        , FloatingActionButton fab
        , TextView packedTextView
    ) {
        // The super call must come first; it hands the component, root and local field count to
        // ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.expandButton = expandButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.totalView = totalView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.packedCheckBox = packedCheckBox;
        this.unitView = unitView;
        this.nameEdit = nameEdit;
        this.notesEdit = notesEdit;
        this.weightView = weightView;
        this.fab = fab;
        this.packedTextView = packedTextView;
    }

    /**
     * Abstract, so storing the model and any notification of it happen entirely in a subclass.
     */
    public abstract void setItemViewModel(TemplateItemEditorViewModel itemViewModel);

    public static final int itemVariableId = 0;


    public static FragmentTemplateItemEditorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are passed through unchanged, and the binding that the data
        // binding library makes for fragment_template_item_editor is returned cast to this type.
        return androidx.databinding.ViewDataBinding.<FragmentTemplateItemEditorBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_template_item_editor, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // The editor's names for the views above (slots: see ItemEditBinding2.sViewsWithIds).
    public Button getAddBagButton() { return addButton; }
    /**
     * Each getter returns one stored field unchanged, and the pairing is fixed here:
     * getAddBagImageButton gives editButton, getDeleteImageButton gives the ImageView
     * rightIconView, and getImage gives the TextView unitView.
     */
    public ImageButton getAddBagImageButton() { return editButton; }
    public Button getAddCategoryButton() { return deleteButton; }
    public ImageButton getAddCategoryImageButton() { return expandButton; }
    public TextView getBag() { return titleView; }
    public ImageView getBagIcon() { return iconView; }
    public TextView getCategory() { return totalView; }
    public ImageView getCategoryIcon() { return leftIconView; }
    public ImageView getDeleteImageButton() { return rightIconView; }
    public TextView getImage() { return unitView; }
    /**
     * getQuantity returns weightView, and getWeight below returns packedTextView.
     */
    public TextView getQuantity() { return weightView; }
    public TextView getWeight() { return packedTextView; }

    /**
     * Reads itemViewModel, not mItemViewModel.
     */
    public TemplateItemEditorViewModel getItemViewModel() {
        return itemViewModel;
    }
}
