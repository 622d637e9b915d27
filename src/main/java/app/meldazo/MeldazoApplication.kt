package app.meldazo

import android.app.Application
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Perform app-wide initialisation within the onCreate function of this class.
 */
class MeldazoApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        /** Plant crashlytics tree so logs other than verbose and debug are sent to crashlytics
         */
        Timber.plant(CrashlyticsTree())

        /**
         * Initialise MobileAds on a background thread,
         * then set the test device ids via RequestConfiguration.
         */
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Runs off the main thread so initialisation does not block onCreate. The request
                // configuration is applied only after initialize returns.
                MobileAds.initialize(this@MeldazoApplication)
                val testDeviceIds = listOf("937DDA7D5906491746750DFE99BCFAE4")
                val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds).build()
                MobileAds.setRequestConfiguration(configuration)
            }
        }
    }

    /**
     * [Timber.Tree] implementation to send all logs except verbose and debug to crashlytics.
     */
    class CrashlyticsTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            FirebaseCrashlytics.getInstance().apply {
                // The early return leaves the whole method, so verbose and debug entries are
                // dropped. Inside apply, log(message) resolves to the Crashlytics instance rather
                // than this tree, so it does not recurse. Only the message is sent; tag and
                // Throwable are not.
                if (priority == Log.VERBOSE || priority == Log.DEBUG) return
                else log(message)
            }
        }
    }
}
