/*
 * Fills the bag editor's name and colour holders from the stored bag with the view model's bagId.
 * It reads on the IO dispatcher and posts the values, and running it as a scope lambda just calls
 * loadBag.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class LoadBagAction(private val viewModel: BagEditorViewModel) : suspend (CoroutineScope) -> Unit {
    /** As BagEditorViewModel launches it in its scope. */
    constructor(viewModel: BagEditorViewModel, completion: Continuation<Unit>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = loadBag()

    suspend fun loadBag(){
        withContext(Dispatchers.IO){
            // bagId must be set before this runs, and a missing bag leaves both holders unchanged.
            val bag=viewModel.bagDao.getBagById(viewModel.bagId!!)
            if(bag!=null){
                viewModel.nameHolder.postValue(bag.bagName)
                viewModel.colourHolder.postValue(bag.bagColour)
            }
        }
    }
}
