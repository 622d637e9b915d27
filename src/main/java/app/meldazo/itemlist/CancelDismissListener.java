/*
 * Dialog button listener that dismisses the dialog whatever button was pressed; one shared
 * instance is created when the class loads.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

public final class CancelDismissListener implements DialogInterface.OnClickListener {
    public static final CancelDismissListener instance;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static {
        CancelDismissListener listener = new CancelDismissListener();
        instance = listener;
    }
}
