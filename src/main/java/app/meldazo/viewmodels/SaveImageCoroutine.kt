/*
 * Copies the image at imageUri into imageFile, replacing any existing file, and stores the
 * returned path in imagePathData.
 */
package app.meldazo.viewmodels

import android.net.Uri
import app.meldazo.loadBitmap
import app.meldazo.saveBitmapToFile
import java.io.File

internal suspend fun ItemEditorViewModel.saveImage(imageUri: Uri, imageFile: File)
{
    val bitmap = loadBitmap(context, imageUri)
    if (imageFile.exists()) imageFile.delete()

    imagePathData.value = saveBitmapToFile(imageFile, bitmap)
}
