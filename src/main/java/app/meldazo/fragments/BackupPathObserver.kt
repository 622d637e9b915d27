/*
 * Reacts to the backup path values from the view model by starting a system activity for the
 * prepared backup file. DEFAULT_ARG opens a create-document picker with request code 5, and
 * DEFAULT_ARG + 1 opens a share chooser with request code 3. Results return to
 * BackupFragment.onActivityResult, which copies or cleans up the file. A null or blank value does
 * nothing, and when no app handles the intent an error dialog is shown instead.
 */
package app.meldazo.fragments

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import app.meldazo.R
import app.meldazo.dialog.MessageDialogFragment
import java.io.File

class BackupPathObserver(private val index: Int, private val fragment: BackupFragment): Observer<String?> {
    override fun onChanged(t: String?) {
        when(index){
            BackupFragment.DEFAULT_ARG -> {
                // The path value only decides whether to launch. The file copied later is the
                // fixed backup filename under filesDir/documents.
                if (!t.isNullOrBlank()){
                    val backupFileDestination = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "application/vnd.sqlite3"
                        putExtra(Intent.EXTRA_TITLE, fragment.getString(R.string.database_backup_filename))
                    }
                    // resolveActivity returns null when no installed app handles the intent; in
                    // that case startActivityForResult would throw.
                    if (backupFileDestination.resolveActivity(fragment.packageManager) != null) {
                        fragment.startActivityForResult(backupFileDestination, 5)
                    } else MessageDialogFragment.newInstance(R.string.error_try_again)
                        .show(fragment.parentFragmentManager,"AlertDialog")
                }
            }
            BackupFragment.DEFAULT_ARG +1 -> {
                if (!t.isNullOrBlank()) {
                    val backupFileCopy = File(
                        File(
                            fragment.requireContext().filesDir,
                            "documents"
                        ),
                        fragment.getString(R.string.database_backup_filename)
                    )
                    // The authority must match the FileProvider the app declares, and the file
                    // must lie under a path it exposes; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                            fragment.requireContext(),
                            "app.meldazo.fileprovider",
                            backupFileCopy
                    )
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = "application/vnd.sqlite3"
                    }
                    if (shareIntent.resolveActivity(fragment.packageManager) != null) {
                        fragment.startActivityForResult(
                            Intent.createChooser(
                                shareIntent,
                                fragment.getString(R.string.save_db_file)
                            ),
                            3
                        )
                    } else MessageDialogFragment.newInstance(R.string.no_DB_application)
                        .show(fragment.parentFragmentManager,"AlertDialog")

                }
            }
        }
    }
}
