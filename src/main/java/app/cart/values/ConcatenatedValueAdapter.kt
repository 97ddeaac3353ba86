/*
 * Renders an editable label-and-value row with a change button. The button carries the bound row
 * value as its tag, so the shared click listener can tell which value to change.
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
import gr.vallarel.widgets.cartlineitemvalue.ConcatenatedCartLineItemValue

class ConcatenatedValueAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<CartLineItemValue>(context, layoutInflater, onClickListener, emptyList()) {

    /**
     * Public and nested so ConcatenatedFixedValueAdapter can create and bind the same holder.
     */
    class ConcatenatedValueViewHolder(val binding: CartChangeLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CartChangeLineBinding.inflate(inflater, parent, false)
        return ConcatenatedValueViewHolder(binding)
    }

    override fun isForViewType(items: List<CartLineItemValue>, position: Int): Boolean {
        return items[position] is ConcatenatedCartLineItemValue;
    }

    override fun onBindViewHolder(
        items: List<CartLineItemValue>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        // Unchecked cast that relies on isForViewType having matched this row.
        val item = items[position] as ConcatenatedCartLineItemValue
        viewHolder as ConcatenatedValueViewHolder
        with(viewHolder.binding) {
            labelAndValue.text = createLabelValueText(item.label, item.value, context)
            // The listener and tag are set on each bind, so a recycled holder's button always
            // points at the row now shown.
            changeValueButton.setOnClickListener(clickListener)
            changeValueButton.tag = item
        }
    }
}
