/*
 * Loads the bitmap at the URI, replaces any existing file with it and puts the saved path into
 * imagePath.
 */
package app.meldazo.viewmodels

import android.net.Uri
import app.meldazo.attrs.AppUtils
import java.io.File

class ImageSaveJob(val viewModel: TemplateItemEditorViewModel, val uri: Uri, val file: File) {
    suspend fun save() {
        val bitmap = AppUtils.loadBitmap(viewModel.context,uri)
        if (file.exists())
            file.delete()
        viewModel.imagePath.value = AppUtils.saveBitmapToFile(file, bitmap)
    }
}
