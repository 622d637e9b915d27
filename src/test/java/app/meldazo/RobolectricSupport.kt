package app.meldazo

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.billing.BillingRepository
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.RoomRepository
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Forgets what outlives one Robolectric test: the app's database, repository and billing singletons, and two library
 * statics (lifecycle 2.3's default view-model factory keeps the first test's Application; FileProvider keeps its
 * files dir). Without this a test reads the databases of the test before it.
 */
fun forgetAppSingletons() {
    PackingListDatabase.resetInstance()
    RoomRepository.instance = null
    LocalBillingDb.instance = null
    BillingRepository::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** Runs the main looper until [done] holds; fails with [what] after 15 s. */
fun pumpUntil(what: String = "condition not met in time", done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError(what)
}

/** Runs [block] off the main thread, where Room allows queries, and returns its result. */
fun <T> inBackground(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** Starts MainActivity and opens, from the drawer's templates, the only template's screen once its rows show. */
fun openTheOnlyTemplate(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.templatesFragment, 0)
    shadowOf(Looper.getMainLooper()).idle()
    val cards = activity.findViewById<RecyclerView>(R.id.templates_recycler_view)
    pumpUntil { cards.childCount == 1 && cards.getChildAt(0).width > 0 }
    cards.getChildAt(0).performClick()
    pumpUntil { activity.findViewById<RecyclerView>(R.id.template_recycler_view)?.getChildAt(0)?.width ?: 0 > 0 }
    return activity
}
