/*
 * Adapter delegate for the recipe title row of each eye. It claims RecipeTitle items, writes the
 * right-eye or left-eye caption and shows or hides the delete control. Taps on that control go to
 * the shared click listener.
 */
package addtocart.contactlenses.delegates

import addtocart.contactlenses.Eye
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.assortments.contactlenses.RecipeTitle
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

/**
 * The title of one eye's recipe; the left eye's has a delete action (id contact_lenses_delete_recipe,
 * handled by the click listener).
 */
class SectionHeaderDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
) : AdapterDelegate<AssortmentsDisplayItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(items: List<AssortmentsDisplayItem>, position: Int) = items[position] is RecipeTitle

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.cell_contact_lenses_recipe_title, parent, false)) {}

    override fun bindViewHolder(
        items: List<AssortmentsDisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as RecipeTitle
        // Any eye other than RIGHT gets the left-eye caption, so this is a two-way choice.
        holder.itemView.findViewById<TextView>(R.id.contact_lenses_recipe_title)!!.setText(
            if (item.eye == Eye.RIGHT) R.string.contact_lenses_right_eye else R.string.contact_lenses_left_eye
        )
        // The listener is set even when the control is GONE. A hidden view takes no taps, so
        // visibility alone decides whether the recipe can be deleted. The view carries no tag, so
        // the listener gets only the view.
        holder.itemView.findViewById<View>(R.id.contact_lenses_delete_recipe)!!.apply {
            visibility = if (item.canBeDeleted) View.VISIBLE else View.GONE
            setOnClickListener(clickListener)
        }
    }
}
