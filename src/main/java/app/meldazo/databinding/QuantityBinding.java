/*
 * Abstract binding for the quantity layout that keeps its NumberPicker in a final field for
 * callers to read and configure.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuantityBinding extends ViewDataBinding {
  public final NumberPicker quantityPicker;

  /**
   * The label view is received along with the picker, but only the picker is kept in a field.
   */
  public QuantityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView quantityLabel, NumberPicker quantityPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quantityPicker = quantityPicker;
  }
}
