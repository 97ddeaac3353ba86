/*
 * Adapter delegate for the contact lenses list's add-second-recipe row. It claims positions that
 * hold an AddSecondRecipe and inflates a holder from the layout. On each bind it hands the button
 * view itself to the shared click listener.
 */
package addtocart.contactlenses.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.assortments.contactlenses.AddSecondRecipe
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

/**
 * The button that adds the left eye's recipe (id contact_lenses_add_second_recipe, handled by the
 * click listener).
 */
class FooterDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
) : AdapterDelegate<AssortmentsDisplayItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(items: List<AssortmentsDisplayItem>, position: Int) = items[position] is AddSecondRecipe

    /**
     * The holder is an anonymous subclass with no fields, so each bind looks the button up again
     * in itemView.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.cell_contact_lenses_add_recipe, parent, false)) {}

    override fun bindViewHolder(
        items: List<AssortmentsDisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // The !! makes a layout without this id crash at bind time rather than leave a button that
        // does nothing.
        holder.itemView.findViewById<View>(R.id.contact_lenses_add_second_recipe)!!.setOnClickListener(clickListener)
    }
}
