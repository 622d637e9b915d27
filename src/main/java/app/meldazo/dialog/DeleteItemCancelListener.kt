/*
 * A negative-button handler that only dismisses the dialog and ignores which button was pressed.
 */
package app.meldazo.dialog

import android.content.DialogInterface

object DeleteItemCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        with(di) {
            dismiss()
        }
    }
}
