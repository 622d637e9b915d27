/*
 * Handles a button press in a SaveChangesDialogFragment's dialog: kind 0 reports a confirmed save
 * and kind 1 a confirmed discard to the fragment's listener, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import app.meldazo.dialog.SaveChangesDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DialogOptionClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: 0 calls onSaveChangesConfirmed, 1 calls
     * onDiscardChangesConfirmed, and any other value throws NullPointerException on click.
     */
    public final int kind;
    /**
     * Cast to SaveChangesDialogFragment on each click by both kinds, so any other type fails with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                SaveChangesDialogFragment.SaveChangesDialogListener saveChangesDialogListener = ((SaveChangesDialogFragment) this.target).listener;
                if (saveChangesDialogListener != null) {
                    saveChangesDialogListener.onSaveChangesConfirmed((SaveChangesDialogFragment) this.target);
                    // Dismissal comes only after the listener returns; with no listener set, the
                    // method throws first and the dialog stays open.
                    dialog.dismiss();
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            case 1: {
                SaveChangesDialogFragment.SaveChangesDialogListener saveChangesDialogListener = ((SaveChangesDialogFragment) this.target).listener;
                if (saveChangesDialogListener != null) {
                    saveChangesDialogListener.onDiscardChangesConfirmed((SaveChangesDialogFragment) this.target);
                    dialog.dismiss();
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            default:
                throw null;
        }
    }

    public DialogOptionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
