/*
 * Shared listener with no state; any button click cancels the dialog, which also invokes the
 * dialog's cancel listener.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class CancelPromptListener implements DialogInterface.OnClickListener {
    public static final CancelPromptListener INSTANCE = new CancelPromptListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
