/*
 * Tests RoomRepository on a fresh PackingListDatabase: current-list selection and deletion,
 * archiving and reopening, saving a template, view settings and the selections returned from
 * editors. Repository calls start work that ends later, so each test awaits the repository's
 * LiveData with await(), which pumps the main looper, and checks stored rows through the DAOs in
 * the background.
 */
package app.meldazo.database2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.meldazo.inBackground
import app.meldazo.database.PackingListDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

@RunWith(RobolectricTestRunner::class)
class RoomRepositoryTest {
    private lateinit var repository: RoomRepository
    private lateinit var database: PackingListDatabase

    @Before
    fun setUp() {
        // Both singletons are forgotten before getInstance, so each test gets new ones bound to
        // its own Application.
        PackingListDatabase.resetInstance()
        RoomRepository.instance = null
        val app = RuntimeEnvironment.getApplication()
        database = PackingListDatabase.getInstance(app)
        repository = RoomRepository.getInstance(app)
    }

    /** Observes until [done] holds for the value, pumping the main looper (Room works off it). */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        // The empty observer keeps the LiveData active so it loads and updates; it is never
        // removed.
        observeForever { }
        val deadline = System.currentTimeMillis() + 5000
        while (!done(value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails with the last value seen if done never held within 5 s.
        assertTrue("value not reached: $value", done(value))
        return value
    }

    private fun newList(name: String): Int = inBackground {
        repository.listDao.insert(PackingList(0, name, null, null, null, "#000000", false)).toInt()
    }

    @Test
    fun selectingAListMakesItCurrentAndDeletingItClearsIt() {
        val listId = newList("Alps")
        repository.insertCurrentList(listId)
        repository.currentList.await { it?.listId == listId }

        // Deleting must raise listDeleted, empty currentList and remove the row.
        repository.deleteList(listId)
        repository.listDeleted.await { it == true }
        repository.currentList.await { it == null }
        assertEquals(null, inBackground { repository.listDao.getPackingList(listId) })
    }

    @Test
    fun archivingAListMarksItArchivedAndRaisesTheFlag() {
        val listId = newList("Coast")
        // as MainFragment.onArchiveConfirmed does
        @Suppress("UNCHECKED_CAST")
        repository.scope.launch(block = ArchiveItemCoroutine(repository, listId, null) as suspend CoroutineScope.() -> Unit)
        repository.listArchived.await { it == true }
        assertTrue(inBackground { repository.listDao.getPackingList(listId)!!.archived })

        // Reopening must clear the archived mark and make the list current again.
        repository.reopenList(listId)
        repository.currentList.await { it?.listId == listId }
        assertFalse(inBackground { repository.listDao.getPackingList(listId)!!.archived })
    }

    @Test
    fun savingAListAsATemplateCopiesItsItemsWithQuantitiesAndBags() {
        val listId = newList("Trek")
        // Builds a category, a bag, an item of weight 50 and a join of quantity 3 in one
        // background block, returning the item and bag ids.
        val ids = inBackground {
            val categoryId = (database.packingListDao() as CategoryDaoImpl).insert(Category(0, "Clothes", "#ff0000")).toInt()
            val bagId = (database.itemDao() as BagDao).insertBag(Bag(0, "Rucksack", "#00ff00")).toInt()
            val itemId = repository.itemDao.insertItem(ListItem(0, "Socks", categoryId, 50, null, null, false)).toInt()
            repository.listItemDao.insertJoin(ItemListJoin(itemId, listId, 3, bagId, false, false, null))
            Pair(itemId, bagId)
        }
        repository.saveTemplate(listId, "Trek kit", null)
        repository.templateSaved.await { it == true }

        val items = inBackground {
            // The new template's id is read with a raw query; moveToFirst takes the first row, the
            // only template in this fresh database.
            val query = androidx.room.RoomSQLiteQuery.acquire("SELECT templateId FROM templates_table", 0)
            val cursor = database.query(query)
            cursor.moveToFirst()
            val templateId = cursor.getInt(0)
            cursor.close()
            repository.joinDao.getTemplateItems(templateId)
        }
        assertEquals(1, items.size)
        // The template copy keeps the item id, the quantity 3 and the bag id.
        assertEquals(listOf(ids.first, 3, ids.second), items[0].let { listOf(it.itemId, it.itemQuantity, it.bagId) })
    }

    @Test
    fun viewSettingsPersistAndInitResetsTheSessionOnes() {
        repository.insertHidePacked(true)
        repository.setSortByWeight(true)
        repository.setBagView(true)
        repository.hidePacked.await { it?.hidePacked == true }
        repository.sortByWeight.await { it?.sortByWeight == true }
        repository.bagView.await { it?.bagView == true }

        // init() must clear hidePacked and sortByWeight back to null but leave bagView stored as
        // true.
        repository.init()
        repository.hidePacked.await { it == null }
        repository.sortByWeight.await { it == null }
        assertTrue(repository.bagView.value!!.bagView)
    }

    @Test
    fun aBagOrCategoryMadeFromAnEditorComesBackAsTheSelection() {
        // This first call comes with no pending flag; the second, after newBagPending is set, must
        // publish 5 and clear the flag.
        repository.checkReturningBag(4)
        repository.newBagPending = true
        repository.checkReturningBag(5)
        repository.newBagId.await { it == 5 }
        assertFalse(repository.newBagPending)

        // With loading set, an offline category return must select 7 and clear loading.
        repository.loading = true
        inBackground { repository.checkReturningCategoryOffline(7) }
        repository.selectedCategoryId.await { it == 7 }
        assertFalse(repository.loading)
    }
}
