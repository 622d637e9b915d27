/*
 * Abstract data-binding holder for the template editor layout. A subclass passes the views in this
 * constructor's fixed order. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and keeps six of the views as public final fields. The
 * TemplateEditorViewModel sits in the public viewModel field, which getViewModel reads, while
 * setViewModel is left abstract.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.meldazo.viewmodels.TemplateEditorViewModel;

/**
 * Base for the template editor. rootLayout, nameLabel and descriptionLabel are taken by the
 * constructor but not kept as fields.
 */
public abstract class FragmentTemplateEditorBinding extends androidx.databinding.ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final EditText descriptionField;

  /**
   * Public and not final, and null until set; each subclass supplies setViewModel.
   */
  public TemplateEditorViewModel viewModel;

  /**
   * nameEdit is stored as nameField and descriptionEdit as descriptionField. The two Button and
   * the two EditText parameters are told apart only by their position.
   */
  public FragmentTemplateEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, ConstraintLayout rootLayout, ImageView iconView, Button confirmButton,
      FloatingActionButton fab, EditText nameEdit, TextView nameLabel, EditText descriptionEdit,
      TextView descriptionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.iconView = iconView;
    this.confirmButton = confirmButton;
    this.fab = fab;
    this.nameField = nameEdit;
    this.descriptionField = descriptionEdit;
  }

  public abstract void setViewModel(@Nullable TemplateEditorViewModel ViewModel);

    /**
     * Reads the field directly, so it returns whatever was last assigned to the public field.
     */
    public TemplateEditorViewModel getViewModel() {
        return viewModel;
    }
}
