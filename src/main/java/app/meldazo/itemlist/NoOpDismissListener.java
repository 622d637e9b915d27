/*
 * Dismisses the dialog on any button press and does nothing else; one shared instance is built in
 * the static initializer.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnClickListener {
    public static final NoOpDismissListener instance;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static {
        NoOpDismissListener listener = new NoOpDismissListener();
        instance = listener;
    }
}
