/*
 * Shared stateless listener that cancels the dialog for any button; cancelling also runs the
 * dialog's cancel listener, if one is set.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public static final CancelButtonListener INSTANCE = new CancelButtonListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
