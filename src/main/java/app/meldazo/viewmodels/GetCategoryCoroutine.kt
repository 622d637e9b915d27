/*
 * Loads the record for the editor's templateId on the IO dispatcher and posts its name and colour,
 * using postValue since this runs off the main thread; a missing record posts nothing.
 */
package app.meldazo.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CategoryEditorViewModel.getCategory(){
    viewModelScope.launch {
        withContext(Dispatchers.IO){
            val category = templateDao.getById(templateId)
            category?.let{
                nameLiveData.postValue(it.name)
                colourLiveData.postValue(it.colour)
            }
        }
    }
}
