/*
 * Renders a read-only label-and-value row by reusing the concatenated row's layout and view
 * holder, then hiding its change button. It is built without a click listener and sets none.
 */
package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.CartChangeLineBinding
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.ConcatenatedFixedCartLineItemValue

class ConcatenatedFixedValueAdapter(
    context: Context,
    layoutInflater: LayoutInflater
) : AdapterDelegate<CartLineItemValue>(context, layoutInflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CartChangeLineBinding.inflate(inflater, parent, false)
        // Shares ConcatenatedValueViewHolder, so both adapters bind the same CartChangeLineBinding
        // fields.
        return ConcatenatedValueAdapter.ConcatenatedValueViewHolder(binding)
    }

    override fun isForViewType(items: List<CartLineItemValue>, position: Int): Boolean {
        return items[position] is ConcatenatedFixedCartLineItemValue
    }

    override fun onBindViewHolder(
        items: List<CartLineItemValue>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        // Unchecked cast that relies on the row having passed isForViewType.
        val item = items[position] as ConcatenatedFixedCartLineItemValue
        viewHolder as ConcatenatedValueAdapter.ConcatenatedValueViewHolder
        viewHolder.binding.labelAndValue.text = createLabelValueText(
            item.label,
            item.value,
            context
        )
        // The shared layout includes the change button; hiding it on every bind keeps this row
        // read-only.
        viewHolder.binding.changeValueButton.visibility = View.GONE
    }
}
