/*
 * Stateless listener, used through INSTANCE, that dismisses the dialog on any button press without
 * cancelling it.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class DismissOptionListener implements DialogInterface.OnClickListener {
    public static final DismissOptionListener INSTANCE = new DismissOptionListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
