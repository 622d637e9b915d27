/*
 * Stateless listener, used through INSTANCE, that cancels the dialog on any button and so triggers
 * its cancel callback.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class CancelOptionListener implements DialogInterface.OnClickListener {
    public static final CancelOptionListener INSTANCE = new CancelOptionListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
