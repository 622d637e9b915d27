/*
 * Responds to a dialog button by asking the system for an app that can supply a SQLite file. The
 * picker is started from the backup fragment with request code 4, so the fragment can tell this
 * result apart from others.
 */
package app.meldazo.itemlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.meldazo.R;
import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.fragments.BackupFragment;

public final class BackupFilePickListener implements DialogInterface.OnClickListener {

    public final BackupFragment fragment;

    public BackupFilePickListener(BackupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Let the user pick a SQLite backup file, or report that no app can provide one.
        String[] mimeTypes = {"application/octet-stream", "application/vnd.sqlite3"};
        Intent intent = new Intent();
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("application/vnd.sqlite3");
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        PackageManager packageManager = fragment.packageManager;
        if (intent.resolveActivity(packageManager) != null) {
            fragment.startActivityForResult(intent, 4);
        } else {
            // With no app able to handle the request, an error message asks the user to try again.
            MessageDialogFragment message = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt("stringRes", R.string.error_try_again);
            message.setArguments(args);
            message.show(fragment.getParentFragmentManager(), "AlertDialog");
        }
        // The dialog is dismissed in both branches.
        dialog.dismiss();
    }

}
