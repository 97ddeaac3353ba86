/*
 * Renders a read-only row with a separate label view and value view, inflated from its own layout.
 * The label goes through a string template resource, while the value is shown as is; no click
 * listener is passed.
 */
package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.FixedCartLineItemValue

class FixedValueAdapter(
    context: Context,
    layoutInflater: LayoutInflater
) : AdapterDelegate<CartLineItemValue>(context, layoutInflater, null, emptyList()) {

    /**
     * Both views are looked up once when the holder is created and reused on every bind.
     */
    class FixedValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = findView(R.id.change_in_cart_line_label)
        val value: TextView = findView(R.id.change_in_cart_line_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(
            R.layout.cell_fixed_cart_line_item_value,
            parent,
            false
        )

        return FixedValueViewHolder(itemView)
    }

    override fun isForViewType(items: List<CartLineItemValue>, position: Int): Boolean {
        return items[position] is FixedCartLineItemValue;
    }

    override fun onBindViewHolder(
        items: List<CartLineItemValue>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        // Unchecked cast that relies on isForViewType having matched this row.
        val item: FixedCartLineItemValue = items[position] as FixedCartLineItemValue
        holder as FixedValueViewHolder

        // The label is passed as the template's format argument, so any punctuation around it
        // comes from the resource, not from the code.
        holder.label.text = resources.getString(
            R.string.line_item_label_template, item.label
        )
        holder.value.text = item.value
    }
}
