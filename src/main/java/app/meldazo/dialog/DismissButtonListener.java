/*
 * Shared stateless listener that dismisses the dialog for any button, without running the cancel
 * callback that cancel() would.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class DismissButtonListener implements DialogInterface.OnClickListener {
    public static final DismissButtonListener INSTANCE = new DismissButtonListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
