/*
 * Closes the dialog it is attached to, whatever button was pressed; the one stateless shared
 * instance can serve many dialogs.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {

    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
