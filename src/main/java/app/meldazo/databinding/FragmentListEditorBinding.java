/*
 * Gives a template editor typed access to its image controls, name and description fields, save
 * button and the two text views kept as tripEnd and tripStart. It also holds the
 * ListEditorViewModel that drives binding. inflate loads the list editor layout, and the data
 * binding library passes fifteen views to the constructor. The model enters only through the
 * abstract setTemplateViewModel.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.meldazo.viewmodels.ListEditorViewModel;

/**
 * Base for a template editor bound to a ListEditorViewModel. It takes fifteen views and keeps ten;
 * containerLayout, descriptionLabel, nameLabel, otherTextView and lastTextView are not stored.
 * Three ImageView and six TextView arguments share types, so a swapped pair compiles silently.
 */
public abstract class FragmentListEditorBinding extends ViewDataBinding {
    public final Button addImageButton;
    public final ImageView clearEndButton;
    public final ImageView clearStartButton;
    public final ImageView imageOverlay;
    public final EditText descriptionEdit;
    public final EditText nameEdit;
    public final Button randomImageButton;
    public final FloatingActionButton saveTemplateButton;
    public final TextView tripEnd;
    public final TextView tripStart;

    /**
     * Protected with no accessor in this class; it stays null until a subclass stores a model.
     */
    protected ListEditorViewModel mTemplateViewModel;

    public FragmentListEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addImageButton
        , ImageView imageView
        , ImageView imageOverlay
        , ConstraintLayout containerLayout
        , ImageView thumbnailView
        , EditText descriptionEdit
        , TextView descriptionLabel
        , EditText nameEdit
        , TextView nameLabel
        , Button randomImageButton
        , FloatingActionButton saveTemplateButton
        , TextView primaryTextView
        , TextView otherTextView
        , TextView secondaryTextView
        , TextView lastTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addImageButton = addImageButton;
        // Three fields are filled from differently named image parameters: clearEndButton from
        // imageView, clearStartButton from imageOverlay, and imageOverlay from thumbnailView, the
        // fifth argument.
        this.clearEndButton = imageView;
        this.clearStartButton = imageOverlay;
        this.imageOverlay = thumbnailView;
        this.descriptionEdit = descriptionEdit;
        this.nameEdit = nameEdit;
        this.randomImageButton = randomImageButton;
        this.saveTemplateButton = saveTemplateButton;
        // tripEnd takes primaryTextView, the twelfth view argument, and tripStart takes
        // secondaryTextView, the fourteenth; otherTextView between them is skipped.
        this.tripEnd = primaryTextView;
        this.tripStart = secondaryTextView;
    }

    public abstract void setTemplateViewModel(ListEditorViewModel templateViewModel);

    /**
     * Declared with an initializer, so it is a compile-time constant inlined into reading classes.
     */
    public static final int templateVariableId = 0;


    public static FragmentListEditorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentListEditorBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_list_editor, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
