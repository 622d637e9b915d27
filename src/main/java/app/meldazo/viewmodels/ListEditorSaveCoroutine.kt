package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import app.meldazo.database2.PackingList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ListEditorViewModel.updateList() = withContext(Dispatchers.IO){
    // Only a changed image deletes the image the old list points to; an unchanged one
    // keeps its stored file.
    if (originalList?.description != colour.value) {
        AppUtils.deleteStoredImage(originalList?.description)
    }
    val list = PackingList(
        listId,
        listName.value.toString().trim(),
        AppUtils.validCalendarOrNull(startDate.value),
        AppUtils.validCalendarOrNull(endDate.value),
        colour.value,
        AppUtils.trimToNull(description.value),
        archived.value ?: false
    )
    packingListDao.update(list)
    settingsRepository.insertCurrentList(listId)
    // Posted because this runs on the IO dispatcher.
    savedListId.postValue(listId)
}
