/*
 * Extension properties on View that search the receiver's view tree by id every time they are
 * read, with no caching; code in the adapters package uses them as if they were fields.
 */
package app.meldazo.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.meldazo.R

// The views of the rows packing_list, past_packing_list and header, looked up by id (what the
// kotlinx.android.synthetic imports of MainListAdapter gave).
internal val View.header_textview: TextView get() = findViewById(R.id.header_textview)!!
/**
 * Each !! throws NullPointerException when the view has no child with that id.
 */
internal val View.packing_list_title: TextView get() = findViewById(R.id.packing_list_title)!!
internal val View.trip_dates: TextView get() = findViewById(R.id.trip_dates)!!
internal val View.trip_length: TextView get() = findViewById(R.id.trip_length)!!
internal val View.packing_list_image: ImageView get() = findViewById(R.id.packing_list_image)!!
internal val View.list_context_menu: View get() = findViewById(R.id.list_context_menu)!!
internal val View.past_list_context_menu: View get() = findViewById(R.id.past_list_context_menu)!!
/**
 * These two are typed Button, so a view of another type under these ids fails with
 * ClassCastException when it is used.
 */
internal val View.archive_trip_button: Button get() = findViewById(R.id.archive_trip_button)!!
internal val View.delete_trip_button: Button get() = findViewById(R.id.delete_trip_button)!!
