/*
 * Dismisses the dialog whichever button was pressed; being stateless, its one shared instance can
 * serve any number of dialogs.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
