package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import app.meldazo.database2.PackingList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ListEditorViewModel.saveList() = withContext(Dispatchers.IO){
    // Only a changed description deletes the image the old description points to; an unchanged one
    // keeps its stored file.
    if (existingList?.description != description.value) {
        AppUtils.deleteStoredImage(existingList?.description)
    }
    val list = PackingList(
        listId = listId,
        list_name = name.value.toString().trim(),
        start_date = AppUtils.validCalendarOrNull(startDate.value),
        end_date = AppUtils.validCalendarOrNull(endDate.value),
        colour = colour.value,
        description = AppUtils.trimToNull(description.value),
        archived = archived.value ?: false
    )
    packingListDao.update(list)
    settingsRepository.insertCurrentList(listId)
    // Posted because this runs on the IO dispatcher.
    savedListId.postValue(listId)
}
