/*
 * Abstract binding for the remove-item dialog layout. It exposes the three radio buttons, the
 * more-info image, the free-text reason field and the message text view as final fields. A
 * subclass constructor supplies them from the mapped views.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RemoveItemDialogBinding extends ViewDataBinding {
  public final RadioButton justRemoveRadioButton;

  public final ImageView moreInfoButton;

  public final EditText otherReasonEditText;

  public final RadioButton otherReasonRadioButton;

  public final TextView removedItemDialogMessage;

  public final RadioButton usedUpRadioButton;

  /**
   * The constructor also receives the title and the radio group, but it keeps only the six views
   * that callers reach through fields.
   */
  public RemoveItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTitle, RadioButton justRemoveRadioButton, ImageView moreInfoButton,
      EditText otherReasonEditText, RadioButton otherReasonRadioButton,
      RadioGroup removeRadioGroup, TextView removedItemMessage, RadioButton usedUpRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.justRemoveRadioButton = justRemoveRadioButton;
    this.moreInfoButton = moreInfoButton;
    this.otherReasonEditText = otherReasonEditText;
    this.otherReasonRadioButton = otherReasonRadioButton;
    // The removedItemMessage argument is stored under the name removedItemDialogMessage.
    this.removedItemDialogMessage = removedItemMessage;
    this.usedUpRadioButton = usedUpRadioButton;
  }
}
