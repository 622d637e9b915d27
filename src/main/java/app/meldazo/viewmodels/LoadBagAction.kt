package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBagAction(private val viewModel: BagEditorViewModel){
    suspend fun loadBag(){
        withContext(Dispatchers.IO){
            // bagId must be set; if no bag is found, name and colour keep their current values.
            val bag=viewModel.bagDao.getBagById(viewModel.bagId!!)
            if(bag!=null){
                viewModel.bagName.postValue(bag.bagName)
                viewModel.bagColour.postValue(bag.bagColour)
            }
        }
    }
}
