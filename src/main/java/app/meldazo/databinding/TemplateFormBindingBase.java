/*
 * Abstract binding base for the template form that keeps the root ConstraintLayout and the two
 * EditTexts as final fields.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TemplateFormBindingBase extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.EditText templateDescription;

  @NonNull
  public final android.widget.EditText templateName;

  public TemplateFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText nameEdit, TextView descriptionLabel,
      EditText descriptionEdit, TextView nameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // The second view argument becomes templateDescription and the fourth becomes templateName.
    // Neither label TextView is kept.
    this.templateDescription = nameEdit;
    this.templateName = descriptionEdit;
  }
}
