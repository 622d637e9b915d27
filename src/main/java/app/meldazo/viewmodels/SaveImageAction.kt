package app.meldazo.viewmodels

import android.net.Uri
import app.meldazo.attrs.AppUtils
import java.io.File

class SaveImageAction internal constructor(
    private val viewModel: ListEditorViewModel,
    private val imageUri: Uri,
    private val imageFile: File)  {

        /**
         * Uses setValue on the view model's image (colour), so this must run on the main thread.
         */
        suspend fun invoke() {
        val bitmap = AppUtils.loadBitmap(viewModel.context, imageUri)
        // Any previous image at this path is removed before the new bitmap is written.
        if (imageFile.exists()) {
            imageFile.delete()
        }
        val updatePicSuccess = AppUtils.saveBitmapToFile(imageFile, bitmap)
        viewModel.colour.value = updatePicSuccess
    }
}
