/*
 * Drives MainActivity under Robolectric to check that the weight summary of a packing list and of
 * a template shows one pie slice and legend row per category, and per bag after the chart is
 * switched. Each test stores its data first, through categoriesAndBags and the item joins it adds.
 * It then starts the activity and opens the summary by long-pressing the card and clicking an
 * entry in the context dialog. Each group of checks first waits in pumpUntil for the legend to
 * reach an expected state, then reads the chart and legend through the chart and legend helpers.
 */
package app.meldazo.fragments

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.forgetAppSingletons
import app.meldazo.inBackground
import app.meldazo.pumpUntil
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDaoImpl
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ItemTemplateJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.Template
import app.meldazo.database2.TemplateDao
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import com.google.android.material.navigation.NavigationView
import app.meldazo.views.PieChart
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The weight summaries (pie chart and legend) of a list and of a template, reached from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class WeightSummaryTest {
    /**
     * The category, bag and template DAOs are taken from this database by cast, while lists, items
     * and their joins are written through the repository.
     */
    private lateinit var database: PackingListDatabase
    private lateinit var repository: RoomRepository

    @Before
    fun setUp() {
        forgetAppSingletons()
        database = PackingListDatabase.getInstance(RuntimeEnvironment.getApplication())
        repository = RoomRepository.getInstance(RuntimeEnvironment.getApplication())
    }

    /** Two categories (Clothes red, Food blue) and two bags (Rucksack green, Duffel yellow); adds each item by [add]. */
    private fun categoriesAndBags(add: (name: String, categoryId: Int, weight: Int, bagId: Int) -> Unit) = inBackground {
        // The DAOs come as casts of the database's accessors, so an accessor returning another
        // type fails here with ClassCastException.
        val categories = database.packingListDao() as CategoryDaoImpl
        val bags = database.itemDao() as BagDao
        // The returned row id, a Long, is narrowed to the Int id that add and the joins take.
        val clothes = categories.insert(Category(0, "Clothes", "#ff0000")).toInt()
        val food = categories.insert(Category(0, "Food", "#0000ff")).toInt()
        val rucksack = bags.insertBag(Bag(0, "Rucksack", "#00ff00")).toInt()
        val duffel = bags.insertBag(Bag(0, "Duffel", "#ffff00")).toInt()
        // These weights give Clothes 700 + 100 = 800, Food 20, Duffel 700 and Rucksack 100 + 20 =
        // 120, so 820 in all, which are the figures the tests assert.
        add("Jacket", clothes, 700, duffel)
        add("Socks", clothes, 100, rucksack)
        add("Bread", food, 20, rucksack)
    }

    /** The chart's slices as colour to weight, and the legend's rows as their texts. */
    private fun Activity.chart() = findViewById<PieChart>(R.id.pie_chart).slices.map { it.colour to it.value.toInt() }

    private fun Activity.legend(): List<String> {
        // Returns an empty list while no legend is on screen, so the pumpUntil conditions can be
        // polled before the summary opens.
        val legend = findViewById<RecyclerView>(R.id.chart_legend) ?: return emptyList()
        return (0 until legend.childCount).map { i ->
            val row = legend.getChildAt(i)
            row.findViewById<TextView>(R.id.name).text.toString() + " " + row.findViewById<TextView>(R.id.weight).text
        }
    }

    /**
     * Gives the direct child, the whole row or card, that holds a view showing the text, so a
     * click lands on the row; gives null when no child does.
     */
    private fun android.view.ViewGroup.findViewWithText(text: String): android.view.View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> ArrayList<android.view.View>().also { row.findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

    private fun Activity.switchChart() = findViewById<TextView>(R.id.chart_options_selection).performClick()

    @Test
    fun listSummaryShowsEachCategorysWeightAndShareThenTheBags() {
        val listId = inBackground { repository.listDao.insert(PackingList(0, "Alps", null, null, null, "#000000", false)).toInt() }
        var bread: ListItem? = null
        categoriesAndBags { name, categoryId, weight, bagId ->
            val itemId = repository.itemDao.insertItem(ListItem(0, name, categoryId, weight, null, null, false)).toInt()
            repository.listItemDao.insertJoin(ItemListJoin(itemId, listId, 1, bagId, false, false, null))
            // Keeps Bread's stored id but a weight of 220 instead of 20 for the later update; the
            // value stays null until this callback runs.
            if (name == "Bread") bread = ListItem(itemId, name, categoryId, 220, null, null, false)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Long-press the list on the main screen, then "list summary" in its context menu.
        val lists = activity.findViewById<RecyclerView>(R.id.main_recycler_view)
        // The card appears only once the main screen has loaded the list, so the test waits for it
        // before long-pressing.
        pumpUntil { lists.findViewWithText("Alps") != null }
        lists.findViewWithText("Alps")!!.performLongClick()
        // Runs queued main-thread work so the context dialog exists before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.list_summary_textview).performClick()

        // Three rows means both categories and the TOTAL row are bound.
        pumpUntil { activity.legend().size == 3 }
        // Food's share is 20 / 820 = 2.44 %, shown as 2.4%, while Clothes at 97.6 % shows no
        // share.
        assertEquals(listOf("#ff0000" to 800, "#0000ff" to 20), activity.chart())
        // Food is 20 g of 820 g: its share (under 3 %) stands beside its name.
        assertEquals(listOf("Clothes 0.80 kg", "Food (2.4%) 0.02 kg", "TOTAL 0.82 kg"), activity.legend())

        activity.switchChart()
        // The category legend also has three rows, so the wait keys on Duffel heading the legend
        // to tell that the switch has taken effect.
        pumpUntil { activity.legend().firstOrNull() == "Duffel 0.70 kg" }
        assertEquals("Bags", activity.findViewById<TextView>(R.id.chart_options_selection).text.toString())
        // Duffel, added after Rucksack, comes first at 700 against 120, so these rows are not in
        // insertion order.
        assertEquals(listOf("#ffff00" to 700, "#00ff00" to 120), activity.chart())
        assertEquals(listOf("Duffel 0.70 kg", "Rucksack 0.12 kg", "TOTAL 0.82 kg"), activity.legend())

        // A heavier loaf changes the total row too.
        inBackground { repository.itemDao.updateItem(bread!!) }
        // With Bread at 220, Rucksack becomes 100 + 220 = 320 and the total 700 + 100 + 220 = 1020
        // g; this wait is itself the check.
        pumpUntil { activity.legend() == listOf("Duffel 0.70 kg", "Rucksack 0.32 kg", "TOTAL 1.02 kg") }
    }

    @Test
    fun templateSummaryShowsEachCategorysWeightThenTheBags() {
        // Templates are premium: the test alone marks the user as paid.
        inBackground { LocalBillingDb.getInstance(RuntimeEnvironment.getApplication()).purchaseDao().insert(PremiumState(true)) }
        val templateId = inBackground { (database.joinDao() as TemplateDao).insertTemplate(Template(0, "Hut tour", null, null)).toInt() }
        categoriesAndBags { name, categoryId, weight, bagId ->
            val itemId = repository.itemDao.insertItem(ListItem(0, name, categoryId, weight, null, null, false)).toInt()
            repository.joinDao.insert(ItemTemplateJoin(itemId, templateId, 1, bagId))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Drawer "Templates", long-press the template, then "summary" in its context menu.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.templatesFragment, 0)
        // Kept as a lambda so that each poll looks the recycler view up again; the result is
        // nullable while the templates screen is not yet shown.
        val card = { activity.findViewById<RecyclerView?>(R.id.templates_recycler_view)?.findViewWithText("Hut tour") }
        pumpUntil { card() != null }
        card()!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.template_summary).performClick()

        // The data matches the list test's, so the same slices and rows are expected.
        pumpUntil { activity.legend().size == 3 }
        assertEquals(listOf("#ff0000" to 800, "#0000ff" to 20), activity.chart())
        assertEquals(listOf("Clothes 0.80 kg", "Food (2.4%) 0.02 kg", "TOTAL 0.82 kg"), activity.legend())

        activity.switchChart()
        pumpUntil { activity.legend().firstOrNull() == "Duffel 0.70 kg" }
        assertEquals(listOf("#ffff00" to 700, "#00ff00" to 120), activity.chart())
    }
}
