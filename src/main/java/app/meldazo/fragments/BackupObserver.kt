/*
 * Turns each Boolean flag of the backup view model into user feedback, picking the flag by the
 * index the observer was created with. restored, importDone and exportDone show the success,
 * backup-failed and restore-failed toasts, and isBusy restarts the app.
 */
package app.meldazo.fragments

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import app.meldazo.MainActivity
import app.meldazo.R

class BackupObserver(private val index: Int, private val fragment: BackupFragment): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        when(index){
            BackupFragment.DEFAULT_ARG -> {
                if (t){
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.device_backup_successful),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Resetting to false stops the toast from reappearing, since LiveData hands
                    // its current value to each new observer when the view is recreated. The if
                    // then ignores that false value.
                    BackupFragment.getViewModel(fragment).restored.value = false
                }
            }
            BackupFragment.DEFAULT_ARG + 1 -> {
                if (t) {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.backup_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    BackupFragment.getViewModel(fragment).importDone.value = false
                }
            }
            BackupFragment.DEFAULT_ARG + 2 -> {
                if (t) {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.backup_restore_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    BackupFragment.getViewModel(fragment).exportDone.value = false
                }
            }
            BackupFragment.DEFAULT_ARG + 3 -> {
                // restart the app in a new task
                if (t) {
                    (fragment.activity as MainActivity).finishAndRemoveTask()
                    // The current task has just been finished and removed, and MainActivity is
                    // started in a fresh task, so the app comes up again after a restore.
                    val restart = Intent(fragment.application, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    fragment.startActivity(restart)
                }
            }
        }
    }
}
