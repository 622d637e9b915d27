/*
 * Listener bound to a copy-template dialog and two ints; on any button it passes both values, in
 * stored order, to the dialog's listener as a copy confirmation, then dismisses the dialog.
 */
package app.meldazo.dialog;

import android.content.DialogInterface;

public final class PositionClickListener implements DialogInterface.OnClickListener {
    public final CopyTemplateAlertDialogFragment $dialog;
    public final int $first;
    public final int $second;

    public PositionClickListener(CopyTemplateAlertDialogFragment copyTemplateAlertDialogFragment, int i, int i2) {
        this.$dialog = copyTemplateAlertDialogFragment;
        this.$first = i;
        this.$second = i2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CopyTemplateAlertDialogFragment.CopyTemplateDialogListener listener = this.$dialog.listener;
        listener.onCopyTemplateConfirmed(this.$dialog, this.$first, this.$second);
        dialogInterface.dismiss();
    }
}
