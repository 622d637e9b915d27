/*
 * Drives backup and restore of the app database from one screen. Button taps go to
 * BackupClickListener, and the view model reports progress through LiveData that BackupObserver
 * and BackupPathObserver watch. Those observers start system pickers whose results return to
 * onActivityResult here: request code 5 copies the prepared backup file to a location the user
 * chose, 3 cleans up after a share, and 4 overwrites the live database file with a picked backup.
 * Outcomes are signalled by setting LiveData flags, which the observers turn into toasts or an app
 * restart. The listeners and observers reach the view model through getViewModel, so it must be
 * set in onActivityCreated before any of them runs.
 */
package app.meldazo.fragments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.meldazo.R
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.RoomRepository
import app.meldazo.databinding.FragmentBackupBinding
import app.meldazo.viewmodels.BackupViewModel
import app.meldazo.viewmodels.factories.BackupViewModelFactory
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 *  Fragment supports backing up and restoring the database.
 */
class BackupFragment : Fragment() {

    /**
     * Set in onActivityCreated. getViewModel reads it, so calling that earlier throws an
     * uninitialised-property exception.
     */
    private lateinit var backupViewModel: BackupViewModel
    private lateinit var binding: FragmentBackupBinding
    /**
     * Public so BackupPathObserver can check that an intent resolves to an activity before
     * starting it.
     */
    lateinit var packageManager: PackageManager
    /**
     * Used by BackupObserver as the context of the restart intent.
     */
    lateinit var application: Application

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field because onActivityCreated, which runs after this method, attaches the
        // click listeners to its buttons.
        binding = FragmentBackupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        application = requireNotNull(this.activity).application
        packageManager = requireContext().packageManager

        // Set up ViewModel
        val viewModelFactory = BackupViewModelFactory(application)
        // The provider is scoped to this fragment, so it returns the same view model after a
        // configuration change, and a running backup coroutine carries on.
        backupViewModel = ViewModelProvider(this, viewModelFactory).get(BackupViewModel::class.java)

        // Each index selects a branch, and the same number means different things in each class.
        // For example, DEFAULT_ARG + 1 is the cloud share in BackupClickListener but the
        // importDone handler in BackupObserver.
        binding.backupToDeviceButton.setOnClickListener(
            BackupClickListener(DEFAULT_ARG, this))
        binding.backupToCloudButton.setOnClickListener(
            BackupClickListener(DEFAULT_ARG + 1, this))
        binding.restoreBackupButton.setOnClickListener(
            BackupClickListener(DEFAULT_ARG + 2, this))

        // Observe ViewModel
        backupViewModel.dbPath.observe(
            viewLifecycleOwner,
            BackupPathObserver(DEFAULT_ARG, this))
        // Observers bound to viewLifecycleOwner are dropped when the view is destroyed. A new
        // observer immediately receives the current value, which is why BackupObserver sets each
        // flag back to false after showing its toast.
        backupViewModel.restored.observe(
            viewLifecycleOwner,
            BackupObserver(DEFAULT_ARG, this))
        backupViewModel.dbCopyPath.observe(
            viewLifecycleOwner,
            BackupPathObserver(DEFAULT_ARG + 1, this))
        backupViewModel.importDone.observe(
            viewLifecycleOwner,
            BackupObserver(DEFAULT_ARG + 1, this))
        backupViewModel.exportDone.observe(
            viewLifecycleOwner,
            BackupObserver(DEFAULT_ARG + 2, this))
        backupViewModel.isBusy.observe(
            viewLifecycleOwner,
            BackupObserver(DEFAULT_ARG + 3, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /* Request codes :
           3 : backing up database by sending as file using app chooser sheet
           4 : restoring database from a backup file picked via SAF
           5 : backing up database to user defined directory
         */
        when (requestCode) {
            // The shared copy is only needed until the chooser returns, so it is removed whatever
            // the result code.
            3 -> backupViewModel.deleteDatabaseCopies()
            4 -> {
                // A cancelled picker or missing data does nothing here, not even the failure
                // toast.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // also is inline, so the return further down leaves onActivityResult itself
                    // and skips the failure flag below. Every other path through this block falls
                    // through to that flag.
                    data.data?.also { uri ->
                        // Copy picked backup file into internal storage
                        val inputStream =
                            backupViewModel.appContext.contentResolver.openInputStream(uri)
                        if (inputStream != null) {
                            // The picked file is first copied into filesDir/documents so it can be
                            // written over the database file with File.copyTo. mkdir creates only
                            // this one level, which is enough because filesDir already exists.
                            val documentsSubdirectory = File(
                                backupViewModel.appContext.filesDir,
                                "documents"
                            )
                            if (!documentsSubdirectory.exists()) {
                                documentsSubdirectory.mkdir()
                            }
                            val backupFileCopy = File(
                                documentsSubdirectory,
                                backupViewModel.appContext.getString(R.string.restore_database_backup_filename)
                            )
                            // copyTo returns the byte count and the catch yields 0, so an empty
                            // backup and a failed copy both count as failure below. use closes
                            // both streams either way.
                            val bytesCopied = try {
                                inputStream.use { input ->
                                    backupFileCopy.outputStream().use { output -> input.copyTo(output) }
                                }
                            } catch (ioException: IOException) {
                                Timber.e("IO Exception")
                                0L
                            }
                            if (bytesCopied != 0L) {
                                // Close database and overwrite it with the backup copy
                                val database = backupViewModel.database
                                // The database is closed before its file is replaced, so no open
                                // connection is left on the overwritten file.
                                if (database.isOpen) {
                                    database.close()
                                }
                                // This name must match the one the database is created with;
                                // otherwise exists() is false and the restore is reported as
                                // failed.
                                val existingDB = backupViewModel.appContext.getDatabasePath("packing_list_database")
                                if (existingDB.exists()) {
                                    try {
                                        // Passing true lets copyTo replace the existing file;
                                        // otherwise it throws because the target exists.
                                        backupFileCopy.copyTo(existingDB, true)
                                        backupFileCopy.delete()
                                        // Resetting PackingListDatabase and nulling
                                        // RoomRepository.instance lets the next access build new
                                        // objects instead of reusing ones tied to the closed
                                        // database.
                                        PackingListDatabase.resetInstance()
                                        RoomRepository.instance = null
                                        // isBusy becoming true makes BackupObserver restart the
                                        // app. The backupRestored preference is saved with apply,
                                        // which writes asynchronously.
                                        backupViewModel.isBusy.value = true
                                        backupViewModel.preferences.edit().putBoolean("backupRestored", true).apply()
                                        return
                                    } catch (ioException: IOException) {
                                        Timber.e("IO Exception")
                                    }
                                } else {
                                    Timber.e("Cannot find database path")
                                }
                            } else {
                                Timber.e("Bytes not copied")
                            }
                        } else {
                            Timber.e("Input stream is null")
                        }
                    } ?: Timber.e("Backup file URI is null")
                    // Reached on every failure path above. BackupObserver shows the restore-failed
                    // toast for it and clears the flag.
                    backupViewModel.exportDone.value = true
                }
            }
            5 -> {
                // Copies the backup file prepared in filesDir/documents into the document the user
                // created through the picker that BackupPathObserver started.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.data?.also { returnUri ->
                        val contentResolver = backupViewModel.appContext.contentResolver
                        val documentsSubdirectory = File(backupViewModel.appContext.filesDir, "documents")
                        val filename =
                            backupViewModel.appContext.getString(R.string.database_backup_filename)
                        val backupFile = File(documentsSubdirectory, filename)

                        // Get file URI
                        val uri = FileProvider.getUriForFile(
                            backupViewModel.appContext,
                            "app.meldazo.fileprovider",
                            backupFile)
                        // On failure it posts importDone, which BackupObserver shows as the
                        // backup-failed toast, then leaves onActivityResult.
                        if (contentResolver == null || uri == null) {
                            backupViewModel.importDone.postValue(true)
                            Timber.w("content resolver or database uri null")
                            return
                        }
                        val inputStream = contentResolver.openInputStream(uri)
                        val outputStream = contentResolver.openOutputStream(returnUri)
                        if (inputStream != null && outputStream != null) {
                            // Uses an 8192-byte buffer. A zero count leaves restored unset, so the
                            // success toast appears, and the source copy is deleted, only when
                            // data was written.
                            val bytesCopied = inputStream.copyTo(outputStream, 8192)
                            outputStream.flush()
                            outputStream.close()
                            inputStream.close()
                            if (bytesCopied != 0L) {
                                backupViewModel.restored.value = true
                                backupViewModel.deleteDatabaseCopies()
                            }
                        }
                    }
                    ?: run {
                        // Runs only when the result carries no URI, because also returns its
                        // non-null receiver otherwise.
                        backupViewModel.importDone.postValue(true)
                        Timber.w("output uri null")
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
        /**
         * Lets the listener and observer classes reach the private view model. It is valid only
         * after onActivityCreated has assigned it.
         */
        fun getViewModel(fragment:BackupFragment) : BackupViewModel{
            return fragment.backupViewModel
        }
    }
}
