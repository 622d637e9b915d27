/*
 * Saves the bag editor's name and colour on the IO dispatcher. It updates the bag when the view
 * model holds an id and inserts a new one otherwise, then posts the resulting id to countHolder.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.Bag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveBagAction(private val viewModel: BagEditorViewModel) {
    suspend fun saveBag(){
        withContext(Dispatchers.IO){
            val id=viewModel.bagId
            val savedId=if(id!=null){
                val bag= Bag(id,viewModel.nameHolder.value!!,viewModel.colourHolder.value!!)
                viewModel.bagDao.updateBag(bag)
                bag.id
            }else{
                val bagId=viewModel.bagDao.insertBag(Bag(0,viewModel.nameHolder.value!!,viewModel.colourHolder.value!!)).toInt()
                // When newBagPending is set, a newly inserted bag is passed to checkReturningBag
                // in the repository's own scope, so this save does not wait for it.
                if(viewModel.repository.newBagPending){
                    viewModel.repository.scope.launch{
                        viewModel.repository.checkReturningBag(bagId)
                    }
                }
                bagId
            }
            viewModel.countHolder.postValue(savedId)
        }
    }
}
