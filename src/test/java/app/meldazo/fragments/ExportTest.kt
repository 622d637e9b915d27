/*
 * Exercises the share options on a trip's screen: a TSV file written under the app's documents
 * folder and a plain text share sent through a chooser. Setup stores one dated trip with two
 * items, each in its own category and bag, through the repository's DAOs. shareTrip builds
 * MainActivity, optionally storing premium first, opens the trip, picks the share menu item and
 * clicks one option of the export sheet. The tests then poll with pumpUntil for the file or the
 * started activity and check the row layout, grouping in bag view, the premium gate on TSV and
 * imperial weight formatting.
 */
package app.meldazo.fragments

import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.forgetAppSingletons
import app.meldazo.inBackground
import app.meldazo.pumpUntil
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database2.Bag
import app.meldazo.database2.Category
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import app.meldazo.database2.RoomRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar

/** Sharing a list from its screen's menu: as a TSV file and as plain text. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getInstance again rather than holding the instance made when the
     * test object was built.
     */
    private val repository get() = RoomRepository.getInstance(app)

    @Before
    fun aDatedTripWithTwoCategoriesAndTwoBags() {
        forgetAppSingletons()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false).commit()
        inBackground {
            // The time of day is set to midnight but milliseconds keep the current value, so the
            // date rows are later checked only by their labels.
            val start = Calendar.getInstance().apply { set(2030, Calendar.JULY, 1, 0, 0, 0) }
            val end = Calendar.getInstance().apply { set(2030, Calendar.JULY, 4, 0, 0, 0) }
            val listId = repository.listDao.insert(PackingList(0, "Trip", start, end, null, null, false)).toInt()
            val clothes = repository.categoryDao.insert(Category(0, "Clothes", "#ff0000")).toInt()
            val tools = repository.categoryDao.insert(Category(0, "Tools", "#00ff00")).toInt()
            val backpack = repository.bagDao.insertBag(Bag(0, "Backpack", "#0000ff")).toInt()
            val duffel = repository.bagDao.insertBag(Bag(0, "Duffel", "#ffff00")).toInt()
            // Each entry is a List<Any> destructured into four parts, hence the casts below. Each
            // item weighs 150 and Shirt has quantity 2, so the expected weights are 2 × 150 = 300
            // and 150, 450 in all.
            for ((name, category, bag, quantity) in listOf(listOf("Shirt", clothes, backpack, 2), listOf("Knife", tools, duffel, 1))) {
                val itemId = repository.itemDao.insertItem(ListItem(0, name as String, category as Int, 150, null, null, false)).toInt()
                repository.listItemDao.insertJoin(ItemListJoin(itemId, listId, quantity as Int, bag as Int, false, false, null))
            }
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first, so a row counts as showing
     * a name if any of its text views holds it.
     */
    private fun View.texts(): List<String> = when {
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Opens the trip (premium first when [paid]), picks Share list in its menu and one option of the sheet. */
    private fun shareTrip(option: Int, paid: Boolean = false): MainActivity {
        // The premium row is stored before the activity is built.
        if (paid) inBackground { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val trips = activity.findViewById<RecyclerView>(R.id.main_recycler_view)
        pumpUntil("trip listed") { "Trip" in trips.texts() }
        // The templates drawer item turning visible is taken as the sign that premium has reached
        // the screen.
        if (paid) pumpUntil("premium applied") { activity.binding.navView.menu.findItem(R.id.templatesFragment).isVisible }
        (0 until trips.childCount).map { trips.getChildAt(it) }.first { "Trip" in it.texts() }.performClick()
        pumpUntil("list screen shown") { activity.findViewById<View>(R.id.list_tabs) != null }
        shadowOf(activity).clickMenuItem(R.id.shareList)
        // The export sheet is looked up by its tag in the child manager of the primary navigation
        // fragment.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        pumpUntil("sheet shown") { host.findFragmentByTag("ExportBottomSheetFragment") != null }
        (host.findFragmentByTag("ExportBottomSheetFragment") as DialogFragment).dialog!!.findViewById<View>(option).performClick()
        return activity
    }

    @Test
    fun theTsvFileHoldsTheTripItsItemsUnderTheirCategoriesTheSubtotalsAndTheTotal() {
        shareTrip(R.id.tsv_text_view, paid = true)
        val file = File(File(app.filesDir, "documents"), app.getString(R.string.tsv_filename))
        // Waits for the file and for the Created text before reading, so the lines checked below
        // are present.
        pumpUntil("file written") { file.exists() && file.readText().contains("Created") }
        val rows = file.readLines()
        assertEquals("Trip:\tTrip", rows[0])
        assertTrue(rows.any { it.startsWith("Start date:\t") } && rows.any { it.startsWith("End date:\t") })
        // In category view each category name is a row of its own, followed by item rows of name,
        // quantity, quantity × weight over 1000 with three decimals (2 × 150 = 300 gives 0.300),
        // bag and a trailing tab, then an unnamed subtotal row.
        val clothes = rows.indexOf("Clothes")
        assertEquals("Shirt\t2\t0.300\tBackpack\t", rows[clothes + 1])
        assertEquals("\t\t0.300", rows[clothes + 2])
        val tools = rows.indexOf("Tools")
        assertEquals("Knife\t1\t0.150\tDuffel\t", rows[tools + 1])
        // Just before TOTAL come the subtotals by the other grouping, bag: Backpack 0.300 and
        // Duffel 0.150 add up to 0.450.
        assertEquals(listOf("Backpack\t\t0.300", "Duffel\t\t0.150", "TOTAL\t\t0.450"), rows.subList(rows.indexOf("TOTAL\t\t0.450") - 2, rows.indexOf("TOTAL\t\t0.450") + 1))
    }

    @Test
    fun inBagViewTheTsvFileAndThePlainTextListTheItemsUnderTheirBags() {
        inBackground { repository.setBagView(true) }
        // Registers an activity that accepts text/plain ACTION_SEND, so the share has a target to
        // resolve.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"), ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "other.app"; name = "Share" }
            })
        val tsvShare = shareTrip(R.id.tsv_text_view, paid = true)
        val file = File(File(app.filesDir, "documents"), app.getString(R.string.tsv_filename))
        var sent: Intent? = null
        // Keeps the first intent seen, since each read of nextStartedActivity takes it off the
        // queue.
        pumpUntil("file shared") { sent = sent ?: shadowOf(tsvShare).nextStartedActivity; sent != null }
        val rows = file.readLines()
        // In bag view the grouping swaps: Backpack heads the group and the fourth column holds the
        // category.
        assertEquals(listOf("Backpack", "Shirt\t2\t0.300\tClothes\t", "\t\t0.300"), rows.subList(rows.indexOf("Backpack"), rows.indexOf("Backpack") + 3))
        assertEquals(listOf("Clothes\t\t0.300", "Tools\t\t0.150", "TOTAL\t\t0.450"), rows.subList(rows.indexOf("TOTAL\t\t0.450") - 2, rows.indexOf("TOTAL\t\t0.450") + 1))

        // The plain text option is used without premium, on a second activity built for it.
        val activity = shareTrip(R.id.plain_text_text_view)
        var chooser: Intent? = null
        pumpUntil("share started") { chooser = chooser ?: shadowOf(activity).nextStartedActivity; chooser != null }
        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT, and the text
        // travels in that inner intent.
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Group headings in the text are the upper-cased bag names, each followed by its items,
        // Shirt with its quantity in brackets.
        assertTrue(text, text.contains("BACKPACK\nShirt (2)") && text.contains("DUFFEL\nKnife"))
    }

    @Test
    fun unpaidTheTsvOptionLeadsToPremiumAndWritesNoFile() {
        // Without a premium row, picking TSV navigates to the premium screen and no file is
        // written.
        val activity = shareTrip(R.id.tsv_text_view)
        pumpUntil("premium shown") { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id == R.id.premiumFragment }
        assertFalse(File(File(app.filesDir, "documents"), app.getString(R.string.tsv_filename)).exists())
    }

    /** The plain text shared with imperial units, in decimal pounds or else in pounds and ounces. */
    private fun plainTextInImperial(decimalPounds: Boolean): Intent {
        // commit stores both preferences before shareTrip builds the activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.use_imperial_units_key), true)
            .putBoolean(app.getString(R.string.use_decimal_pounds_key), decimalPounds).commit()
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"), ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "other.app"; name = "Share" }
            })
        val activity = shareTrip(R.id.plain_text_text_view)
        var chooser: Intent? = null
        pumpUntil("share started") { chooser = chooser ?: shadowOf(activity).nextStartedActivity; chooser != null }
        return chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun thePlainTextShareListsTheItemsWithWeightsInPoundsWhenImperial() {
        val send = plainTextInImperial(decimalPounds = true)
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("CLOTHES\nShirt (2)") && text.contains("TOOLS\nKnife"))
        // 450 g is 0.45 kg, and 0.45 × 2.20462262185 pounds per kilogram is about 0.992;
        // formatting through the app's own lbs string keeps the rounding the same as the app's.
        assertTrue(text, text.contains(app.getString(R.string.lbs, 0.45 * 2.20462262185)))
    }

    @Test
    fun inPoundsAndOuncesSixteenRoundedOuncesMakeAPound() {
        // 450 g is 0 lb 15.87 oz.
        val text = plainTextInImperial(decimalPounds = false).getStringExtra(Intent.EXTRA_TEXT)!!
        // 15.87 ounces round to 16, which carries into the pounds, so the text shows 1 lb 0 oz
        // rather than 0 lb 16 oz.
        assertTrue(text, text.contains(app.getString(R.string.lb_oz, 1, 0)))
    }
}
