package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import app.meldazo.database2.PackingList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ListEditorViewModel.insertList() = withContext(Dispatchers.IO) {
    // The constructor's order: id (0 makes a new row), name, start, end, image, notes, archived.
    val list = PackingList(
        0,
        listName.value.toString().trim(),
        AppUtils.validCalendarOrNull(startDate.value),
        AppUtils.validCalendarOrNull(endDate.value),
        colour.value,
        AppUtils.trimToNull(description.value),
        false
    )
    // Room returns the new row id as a Long; it is narrowed to Int for settings and observers.
    val id = packingListDao.insert(list).toInt()
    settingsRepository.insertCurrentList(id)
    // Posted from the IO thread.
    savedListId.postValue(id)
}
