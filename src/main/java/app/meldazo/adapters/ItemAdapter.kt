/*
 * Binds TemplateItem rows through ListAdapter. TemplateItemViewHolder finds its four child views
 * once when it is created, so later binds reuse them instead of searching the row. Each bind sets
 * the texts and replaces the listeners, so a recycled holder always reports its current item.
 */
package app.meldazo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.R
import app.meldazo.database2.TemplateItem

/**
 * Rows of one template tab: name, quantity and weight in grams. A tap goes to clickListener with
 * the row's view; the ⋮ and a long press go to menuClickListener.
 */
class ItemAdapter(
    val clickListener: (TemplateItem, View) -> Unit,
    val menuClickListener: (TemplateItem) -> Unit
) : ListAdapter<TemplateItem, ItemAdapter.TemplateItemViewHolder>(TemplateItemDiff()) {

    class TemplateItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.item_name)
        val quantity: TextView = view.findViewById(R.id.quantity)
        val weight: TextView = view.findViewById(R.id.item_weight)
        val menu: View = view.findViewById(R.id.item_context_menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TemplateItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.template_item, parent, false))

    override fun onBindViewHolder(holder: TemplateItemViewHolder, position: Int) {
        val item = getItem(position)
        val resources = holder.itemView.resources
        holder.name.text = item.itemName
        // The quantity is passed as a string, so the format in R.string.quantity must use a string
        // placeholder.
        holder.quantity.text = resources.getString(R.string.quantity, item.itemQuantity.toString())
        // A null weight sets an empty string, which clears any text left by the holder's previous
        // item.
        holder.weight.text = item.itemWeight?.let { resources.getString(R.string.gram, it) } ?: ""
        holder.itemView.setOnClickListener { clickListener(item, it) }
        holder.itemView.setOnLongClickListener {
            menuClickListener(item)
            // Returning true consumes the long press, so no tap follows it.
            true
        }
        holder.menu.setOnClickListener { menuClickListener(item) }
    }

    class TemplateItemDiff : DiffUtil.ItemCallback<TemplateItem>() {
        override fun areItemsTheSame(oldItem: TemplateItem, newItem: TemplateItem) = oldItem.itemId == newItem.itemId

        override fun areContentsTheSame(oldItem: TemplateItem, newItem: TemplateItem) = oldItem == newItem
    }
}
