/*
 * Shows TemplateForAdapter cards in a plain RecyclerView.Adapter fed through the templates
 * property. Each bind sets the texts, wires listeners according to addingToList, and loads the
 * image with Glide from a drawable id or a file path.
 */
package app.meldazo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.R
import app.meldazo.database2.TemplateForAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Template cards (image, name, description, ⋮) for TemplatesFragment. A tap goes to clickListener,
 * a long press to longClickListener and the ⋮ to menuClickListener. Rows read while adding to a
 * list (addingToList) only take taps.
 */
class TemplateAdapter(
    val clickListener: (TemplateForAdapter) -> Unit,
    val longClickListener: (TemplateForAdapter) -> Unit,
    val menuClickListener: (TemplateForAdapter, View) -> Unit
) : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {

    /**
     * Each assignment redraws every row with notifyDataSetChanged, since no diff is made between
     * the old and new lists.
     */
    var templates: List<TemplateForAdapter> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.template_image)
        val name: TextView = view.findViewById(R.id.template_name)
        val description: TextView = view.findViewById(R.id.template_description)
        val menu: View = view.findViewById(R.id.template_context_menu)
    }

    override fun getItemCount() = templates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TemplateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.template_card, parent, false))

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val template = templates[position]
        holder.name.text = template.templateName
        holder.description.text = template.templateDescription
        // A null or blank description hides the field, so the card shows no empty gap.
        holder.description.visibility = if (template.templateDescription.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { clickListener(template) }
        if (template.addingToList) {
            // Clearing the listener is needed because holders are recycled: a holder last bound to
            // a normal card would otherwise keep that card's long press.
            holder.itemView.setOnLongClickListener(null)
            holder.menu.visibility = View.GONE
        } else {
            holder.itemView.setOnLongClickListener {
                longClickListener(template)
                true
            }
            holder.menu.visibility = View.VISIBLE
            // it is the ⋮ view, passed on as the anchor for a menu.
            holder.menu.setOnClickListener { menuClickListener(template, it) }
        }
        // A placeholder name is a drawable; any other image is a stored file's path.
        val context = holder.itemView.context
        val image = template.image
        val model: Any = when {
            image.isNullOrBlank() -> R.drawable.placeholder1
            // getIdentifier turns a drawable name into its resource id, or 0 when no drawable has
            // that name.
            image.contains("placeholder") -> context.resources.getIdentifier(image, "drawable", context.packageName)
            else -> image
        }
        // skipMemoryCache(true) bypasses Glide's in-memory cache, so each bind loads from the disk
        // cache or from the source. DiskCacheStrategy.ALL keeps both the decoded source and the
        // center-cropped result on disk.
        Glide.with(context).load(model).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().centerCrop()).into(holder.image)
    }
}
