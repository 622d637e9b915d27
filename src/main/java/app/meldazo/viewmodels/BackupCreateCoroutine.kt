/*
 * Copies the packing list database file on the IO dispatcher, using BackupViewModel's members
 * through apply. It runs a query from a string resource and reads one integer. Only when that
 * integer is zero is the file copied into the app's documents folder and its path posted to dbPath
 * or dbCopyPath. Otherwise importDone is posted true.
 */
package app.meldazo.viewmodels

import android.net.Uri
import androidx.room.util.DBUtil
import androidx.sqlite.db.SimpleSQLiteQuery
import app.meldazo.R
import app.meldazo.database2.PackingListDaoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BackupCreateCoroutine(private val viewModel: BackupViewModel, private val toExternal: Boolean) {
    suspend fun run (){
        viewModel.apply {
            withContext(Dispatchers.IO){
                val wrapper = dao as PackingListDaoImpl
                // Run the checkpoint query before the database file is copied
                val query = context.getString(R.string.checkpoint_query_text)
                val query2 = SimpleSQLiteQuery(query)
                // Room's guard against running this blocking query inside a suspending transaction
                // on this thread.
                wrapper.__db.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(wrapper.__db, query2, false, null)
                val buffer = try {
                    // A result with no rows counts as 0, so it still leads to the copy.
                    if (!cursor.moveToFirst()) 0 else cursor.getInt(0)
                } finally {
                    cursor.close()
                }
                // Example: 0 copies the file; any other value, say 3, only posts importDone true.
                if (buffer==0) {
                    val currentDatabase = context.getDatabasePath("packing_list_database")
                    val destinationDirectory = File(context.filesDir, "documents")
                    if (!destinationDirectory.exists()) destinationDirectory.mkdir()
                    val destinationFilename =  context.getString(R.string.database_backup_filename)
                    val destinationFile = File(destinationDirectory, destinationFilename)
                    // overwrite = true replaces a backup of the same name from an earlier run.
                    currentDatabase.copyTo(target = destinationFile, overwrite = true)
                    (if (toExternal) dbPath else dbCopyPath).postValue(Uri.parse(destinationFile.absolutePath).toString())
                }
                else importDone.postValue(true)
            }
        }
    }
}

/** BackupClickListener's call: makes the copy for a chosen document (true) or for sharing (false). */
suspend fun BackupViewModel.backupCreateCoroutine(toExternal: Boolean) = BackupCreateCoroutine(this, toExternal).run()
