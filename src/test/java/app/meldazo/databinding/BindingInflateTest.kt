/*
 * Inflates the fragment_main layout through data binding under the app theme. It checks that the
 * generated binding is also a TripListFragmentBinding, that each bound view carries its layout id,
 * and that the same binding is found again from its root view.
 */
package app.meldazo.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.meldazo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun mainLayoutInflatesToItsBindingWithItsViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val binding = DataBindingUtil.inflate<FragmentMainBinding>(inflater, R.layout.fragment_main, null, false)

        assertTrue(binding is TripListFragmentBinding)
        assertEquals(R.id.main_recycler_view, binding.mainRecyclerView.id)
        assertEquals(R.id.new_list_fab, binding.newListFab.id)
        assertEquals(R.id.empty_view, binding.emptyView.id)
        // The view with id add_a_trip_button is reached through the binding property actionButton.
        assertEquals(R.id.add_a_trip_button, binding.actionButton.id)
        assertSame(binding, DataBindingUtil.getBinding<FragmentMainBinding>(binding.root))
    }
}
