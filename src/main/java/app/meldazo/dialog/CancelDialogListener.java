/*
 * Single shared instance whose click cancels the dialog whatever button was pressed, so any cancel
 * listener on it fires.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
