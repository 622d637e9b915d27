/*
 * Shared listener with no state; any button click dismisses the dialog rather than cancelling it.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class DismissPromptListener implements DialogInterface.OnClickListener {
    public static final DismissPromptListener INSTANCE = new DismissPromptListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
