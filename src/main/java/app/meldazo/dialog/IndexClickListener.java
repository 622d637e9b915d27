/*
 * Listener bound to one delete dialog and an item index; on any button it passes that index to the
 * dialog's listener as a delete confirmation, then dismisses the dialog.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class IndexClickListener implements DialogInterface.OnClickListener {
    public final DeleteAlertDialogFragment $dialog;
    public final int $index;

    public IndexClickListener(DeleteAlertDialogFragment deleteAlertDialogFragment, int i) {
        this.$dialog = deleteAlertDialogFragment;
        this.$index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeleteAlertDialogFragment.DeleteDialogListener listener = this.$dialog.listener;
        listener.onDeleteConfirmed(this.$dialog, this.$index);
        dialogInterface.dismiss();
    }
}
