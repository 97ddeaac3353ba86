/*
 * Adapter delegate that shows an AssortmentUserSelection as a hint, an error line and a list of
 * option rows built at bind time. Each row is inflated into the options container. A row is marked
 * selected when its text equals the current value. Each row is tagged with a Pair of the item and
 * its index, which tells the shared click listener which option was picked.
 */
package addtocart.contactlenses.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.assortments.presentation.AssortmentUserSelection
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

/**
 * A recipe value picked from options: one row per option (id contact_lenses_user_selected_option,
 * tagged with the selection and the option's index), the current value selected.
 */
class SelectionDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
) : AdapterDelegate<AssortmentsDisplayItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(items: List<AssortmentsDisplayItem>, position: Int) =
        items[position] is AssortmentUserSelection

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.cell_contact_lenses_selection, parent, false)) {}

    override fun bindViewHolder(
        items: List<AssortmentsDisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as AssortmentUserSelection
        holder.itemView.findViewById<TextView>(R.id.contact_lenses_selection_hint)!!.text = item.hint
        holder.itemView.findViewById<TextView>(R.id.contact_lenses_error)!!.apply {
            text = item.errorMessage
            visibility = if (item.isInvalidValue) View.VISIBLE else View.GONE
        }
        val options = holder.itemView.findViewById<LinearLayout>(R.id.contact_lenses_selection_options)!!
        // The container is emptied first because holders are recycled. Without this, rows from the
        // previous item would stay and new rows would pile up after them.
        options.removeAllViews()
        item.options.forEachIndexed { index, option ->
            val row = inflater.inflate(R.layout.cell_contact_lenses_option, options, false) as TextView
            row.text = option
            // Rows are matched by their text. If two options have the same text, both show as
            // selected, and a value that matches no option selects no row.
            row.isSelected = option == item.value
            row.tag = item to index
            row.setOnClickListener(clickListener)
            options.addView(row)
        }
    }
}
