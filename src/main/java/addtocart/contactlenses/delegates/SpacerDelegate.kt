/*
 * Adapter delegate for the ContactLensesEyeDivider item. It inflates the divider layout and binds
 * nothing, since the row shows no item data.
 */
package addtocart.contactlenses.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.assortments.contactlenses.ContactLensesEyeDivider
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

/**
 * The divider between the right and the left eye's recipes.
 */
class SpacerDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
) : AdapterDelegate<AssortmentsDisplayItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(items: List<AssortmentsDisplayItem>, position: Int) =
        items[position] is ContactLensesEyeDivider

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.cell_contact_lenses_divider, parent, false)) {}

    /**
     * Nothing is bound: the row has no data or listener, so a recycled holder needs no reset.
     */
    override fun bindViewHolder(
        items: List<AssortmentsDisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) = Unit
}
