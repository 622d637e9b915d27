/*
 * Positive-button listener that reads the number picker's value at click time and passes it to the
 * quantity dialog's listener; the int constructor argument is unused.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;
import android.widget.NumberPicker;

public final class PickerConfirmListener implements DialogInterface.OnClickListener {
    public final NumberPicker $picker;
    public final QuantityPickerDialogFragment this$0;

    public PickerConfirmListener(NumberPicker numberPicker, QuantityPickerDialogFragment quantityPickerDialogFragment, int i) {
        this.$picker = numberPicker;
        this.this$0 = quantityPickerDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.this$0.listener.onQuantitySelected(this.this$0, this.$picker.getValue());
    }
}
