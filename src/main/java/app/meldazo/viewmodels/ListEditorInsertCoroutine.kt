package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import app.meldazo.database2.PackingList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ListEditorViewModel.insertList() = withContext(Dispatchers.IO) {
    val list = PackingList(
        list_name = name.value.toString().trim(),
        start_date = AppUtils.validCalendarOrNull(startDate.value),
        end_date = AppUtils.validCalendarOrNull(endDate.value),
        colour = colour.value,
        description = AppUtils.trimToNull(description.value)
    )
    // Room returns the new row id as a Long; it is narrowed to Int for settings and observers.
    val id = packingListDao.insert(list).toInt()
    settingsRepository.insertCurrentList(id)
    // Posted from the IO thread.
    savedListId.postValue(id)
}
