/*
 * Exports the current packing list as plain text on the IO dispatcher. The bag-view setting, false
 * by default, picks the per-bag builder or the plain one. Nothing runs if there is no current list
 * or the list lookup returns null.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extracted from [ListContainerViewModel].shareListAsPlainText()
 */
suspend fun ListContainerViewModel.ShareListAsPlainTextCoroutine(showWeight: Boolean, useLbs: Boolean) {
    withContext(Dispatchers.IO) {
        currentList.value?.listId?.let { listId ->
            val packingList = packingListDao.getPackingList(listId) ?: return@withContext

            // get the selected layout
            val mb = bagViewLive.value?.bagView ?: false

            if(mb) {
                PlainTextExportContinuation(packingList, showWeight, useLbs)
            } else{
                buildPlainTextExport(packingList,showWeight,useLbs)
            }
        }
    }
}
