/*
 * Shows colour strings as tinted swatches through ListAdapter, which diffs new lists with
 * ColourDiffCallback and passes each tap to the constructor's callback.
 */
package app.meldazo.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.R

/** The colour picker of the bag and category editors: one swatch per colour; a tap passes the colour and the swatch. */
class ColourAdapter(private val clickListener: (colour: String, view: View) -> Unit) :
    ListAdapter<String, ColourAdapter.ColourViewHolder>(ColourDiffCallback()) {

    class ColourViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ColourDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * The string is both the identity and the content, so two equal colours in one list count
         * as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ColourViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.colour, parent, false))

    override fun onBindViewHolder(holder: ColourViewHolder, position: Int) {
        val colour = getItem(position)
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything it cannot read. The filter tints the swatch image
        // with the result.
        holder.itemView.findViewById<ImageView>(R.id.colour).setColorFilter(Color.parseColor(colour))
        // it is the tapped row, passed on as the view to anchor to.
        holder.itemView.setOnClickListener { clickListener(colour, it) }
    }
}
