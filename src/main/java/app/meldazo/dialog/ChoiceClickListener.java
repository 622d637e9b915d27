/*
 * Listener bound to one archive dialog and an item index; on any button it reports the archive
 * confirmation with that index to the dialog's listener, then dismisses the dialog.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final ArchiveAlertDialogFragment $dialog;
    public final int $index;

    public ChoiceClickListener(ArchiveAlertDialogFragment archiveAlertDialogFragment, int i) {
        this.$dialog = archiveAlertDialogFragment;
        this.$index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ArchiveAlertDialogFragment.ArchiveDialogListener listener = this.$dialog.listener;
        listener.onArchiveConfirmed(this.$dialog, this.$index);
        dialogInterface.dismiss();
    }
}
