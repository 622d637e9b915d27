/*
 * Gives the UI one shared BillingRepository. It opens the repository's data-source connections
 * when created, passes purchase-flow launches through, and ends the Play billing client connection
 * when cleared.
 */
package app.meldazo.viewmodels

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.meldazo.billing.BillingRepository
import com.android.billingclient.api.BillingClient
import timber.log.Timber

class BillingViewModel(application:Application):AndroidViewModel(application) {

    val repository:BillingRepository = BillingRepository.getInstance(application)
    val connectionState: LiveData<Boolean> = repository.billingLaunchError

    /**
     * Property initializers and init blocks run in declaration order. So connections start after
     * repository is set, but before purchaseState and statusMessage are fetched from it.
     */
    init {
        repository.startDataSourceConnections()
    }

    @JvmField val purchaseState = repository.getLocalData()
    val statusMessage = repository.statusMessage()

    fun launchBillingFlow(activity: Activity) = repository.launchBillingFlow(activity)

    override fun onCleared() {
        Timber.d("onCleared")
        val bc:BillingClient = repository.playStoreBillingClient
        bc.endConnection()
        Timber.d("startDataSourceConnections")
    }
}
