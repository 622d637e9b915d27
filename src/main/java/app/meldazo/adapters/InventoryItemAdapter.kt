/*
 * Binds ItemForInventory rows through ListAdapter, with DiffCallback matching rows by itemId and
 * redrawing them when equals reports a difference. Each bind reads the grams preference to format
 * the weight. It uses addingToList to choose between the menu button and the quantity controls.
 * Clicks reach the four callbacks through HolderClickListener, which receives the holder, the item
 * and one callback.
 */
package app.meldazo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.R
import app.meldazo.database2.ItemForInventory
import unnamed.HolderClickListener

/**
 * The rows of one inventory tab. A tap opens the item, the menu button its context menu; while
 * items are added to a list, plus and minus change the item's quantity on that list.
 */
class InventoryItemAdapter(
    private val clickListener: (ItemForInventory, View) -> Unit,
    private val menuListener: (ItemForInventory) -> Unit,
    private val increaseListener: (ItemForInventory) -> Unit,
    private val decreaseListener: (ItemForInventory) -> Unit
) : ListAdapter<ItemForInventory, InventoryItemAdapter.InventoryItemViewHolder>(DiffCallback) {

    class InventoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InventoryItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.inventory_item, parent, false))

    override fun onBindViewHolder(holder: InventoryItemViewHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        view.findViewById<TextView>(R.id.item_name).text = item.itemName
        /**
         * A null weight leaves the text null, so the field shows nothing. For 1500 grams, with the
         * grams setting on, R.string.gram is formatted with 1500; with it off, R.string.kg is
         * formatted with 1500 / 1000.0 = 1.5.
         */
        view.findViewById<TextView>(R.id.item_weight).text = item.itemWeight?.let { grams ->
            val settings = PreferenceManager.getDefaultSharedPreferences(view.context)
            if (settings.getBoolean(view.context.getString(R.string.list_grams_key), false)) {
                view.resources.getString(R.string.gram, grams)
            } else view.resources.getString(R.string.kg, grams / 1000.0)
        }
        view.setOnClickListener(HolderClickListener(2, holder, item, null, null, clickListener, null))
        view.findViewById<View>(R.id.item_menu_button).apply {
            // The menu button and the quantity controls exclude each other: the menu shows only
            // while the item is not being added to a list.
            visibility = if (item.addingToList) View.GONE else View.VISIBLE
            setOnClickListener(HolderClickListener(0, holder, item, menuListener, null, null, null))
        }
        val quantity = if (item.addingToList) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.quantity).apply {
            visibility = quantity
            // An item with no quantity yet shows 0.
            text = item.itemQuantity?.toString() ?: "0"
        }
        view.findViewById<View>(R.id.plus_button).apply {
            visibility = quantity
            setOnClickListener(HolderClickListener(0, holder, item, increaseListener, null, null, null))
        }
        view.findViewById<View>(R.id.minus_button).apply {
            // Only an item on the list can lose one.
            visibility = if (item.addingToList && item.itemQuantity != null) View.VISIBLE else View.INVISIBLE.takeIf { item.addingToList } ?: View.GONE
            setOnClickListener(HolderClickListener(1, holder, item, null, decreaseListener, null, null))
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<ItemForInventory>() {
        override fun areItemsTheSame(oldItem: ItemForInventory, newItem: ItemForInventory) = oldItem.itemId == newItem.itemId
        override fun areContentsTheSame(oldItem: ItemForInventory, newItem: ItemForInventory) = oldItem == newItem
    }
}
