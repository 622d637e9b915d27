/*
 * Routes taps on the three backup screen buttons, choosing the branch by the index each listener
 * was built with. DEFAULT_ARG and DEFAULT_ARG + 1 each launch backupCreateCoroutine, with true and
 * false respectively, and DEFAULT_ARG + 2 asks the user to confirm before a restore. Results come
 * back through the LiveData the fragment observes, not through this class.
 */
package app.meldazo.fragments

import android.app.AlertDialog
import android.view.View
import app.meldazo.R
import app.meldazo.itemlist.BackupFilePickListener
import app.meldazo.itemlist.DismissConfirmListener
import app.meldazo.viewmodels.backupCreateCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BackupClickListener(private val index: Int, private val fragment: BackupFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            BackupFragment.DEFAULT_ARG -> { // backup to a specific file path
                val viewModel = BackupFragment.getViewModel(fragment)
                // viewModelScope ties the coroutine to the view model, so it keeps running when
                // the view is recreated and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.backupCreateCoroutine(true)
                }
            }
            BackupFragment.DEFAULT_ARG + 1 -> {
                val viewModel = BackupFragment.getViewModel(fragment)
                viewModel.viewModelScope.launch {
                    viewModel.backupCreateCoroutine(false)
                }
            }
            BackupFragment.DEFAULT_ARG + 2 -> {
                AlertDialog.Builder(fragment.context)
                    .setTitle(R.string.restore_backup_warning_title)
                    .setMessage(R.string.restore_backup_warning_message)
                    .setPositiveButton(
                        R.string.restore_backup_button,
                        BackupFilePickListener(fragment)
                    )
                    .setNegativeButton(R.string.cancel, DismissConfirmListener.INSTANCE)
                    .show()
            }
        }
    }
}
