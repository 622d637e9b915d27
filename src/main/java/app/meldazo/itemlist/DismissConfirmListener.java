/*
 * Closes the dialog it is attached to on any button press; the single stateless instance can be
 * shared between dialogs.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

public final class DismissConfirmListener implements DialogInterface.OnClickListener {

    public static final DismissConfirmListener INSTANCE = new DismissConfirmListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
