/*
 * Adapter delegate for one eye's MyopiaHyperopiaToggle row, binding its two buttons through one
 * helper. Each button is tagged with the same toggle item. A button is selected when its condition
 * is the item's current one, and enabled only when it is not.
 */
package addtocart.contactlenses.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.assortments.contactlenses.MyopiaHyperopiaToggle
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

/**
 * The myopia / hyperopia choice of one eye: the current condition's button is selected and
 * disabled, the other one (tagged with the toggle) switches it through the click listener.
 */
class ToggleDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
) : AdapterDelegate<AssortmentsDisplayItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(items: List<AssortmentsDisplayItem>, position: Int) =
        items[position] is MyopiaHyperopiaToggle

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.cell_contact_lenses_toggle, parent, false)) {}

    override fun bindViewHolder(
        items: List<AssortmentsDisplayItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as MyopiaHyperopiaToggle
        // Both buttons get the same item as their tag. The tag alone does not say which button was
        // tapped; only the view itself does.
        bindButton(holder.itemView.findViewById(R.id.myopia_hyperopia_toggle_myopia)!!, item, MyopiaHyperopiaToggle.Condition.MYOPIA)
        bindButton(holder.itemView.findViewById(R.id.myopia_hyperopia_toggle_hyperopia)!!, item, MyopiaHyperopiaToggle.Condition.HYPEROPIA)
    }

    private fun bindButton(button: View, item: MyopiaHyperopiaToggle, condition: MyopiaHyperopiaToggle.Condition) {
        val isCurrent = item.condition == condition
        button.tag = item
        button.isSelected = isCurrent
        // Disabling the current button means a tap can only ask for the other condition. For
        // example, with condition MYOPIA, only the hyperopia button is enabled.
        button.isEnabled = !isCurrent
        button.setOnClickListener(clickListener)
    }
}
