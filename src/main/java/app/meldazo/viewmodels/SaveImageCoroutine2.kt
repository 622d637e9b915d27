/*
 * Loads a bitmap from a URI, replaces the target file with it, and stores the result in imageData.
 */
package app.meldazo.viewmodels

import android.net.Uri
import app.meldazo.attrs.AppUtils
import java.io.File

internal suspend fun TemplateEditorViewModel.saveImage(uri: Uri, file: File) {
    val bitmap = AppUtils.loadBitmap(context, uri)
    if (file.exists()) {
        file.delete()
    }
    imageData.value = AppUtils.saveBitmapToFile(file, bitmap)
}
