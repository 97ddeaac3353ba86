/*
 * Renders a row of two action buttons whose labels come from the promo line value.
 */
package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.CartLineButtonsBinding
import gr.vallarel.widgets.cartlineitemvalue.ButtonsPromoLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue

class ButtonsPromoAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<CartLineItemValue>(context, layoutInflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CartLineButtonsBinding.inflate(inflater, parent, false)
        // Both buttons get the same listener once, at creation and not on each bind, so the
        // listener must tell them apart by the clicked view; bind only updates the labels.
        binding.primaryActionButton.setOnClickListener(clickListener)
        binding.secondaryActionButton.setOnClickListener(clickListener)
        return ButtonsPromoViewHolder(binding)
    }

    override fun isForViewType(items: List<CartLineItemValue>, position: Int): Boolean {
        return items[position] is ButtonsPromoLineItemValue
    }

    override fun onBindViewHolder(
        items: List<CartLineItemValue>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // A row of another type returns without binding instead of throwing.
        val item = items[position] as? ButtonsPromoLineItemValue ?: return
        (holder as ButtonsPromoViewHolder).bind(item)
    }

    /**
     * Nested, not inner, since binding needs nothing from the adapter beyond the item.
     */
    private class ButtonsPromoViewHolder(
        private val binding: CartLineButtonsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ButtonsPromoLineItemValue) {
            // Labels are reassigned on every bind, so a recycled holder never keeps another row's
            // titles.
            binding.primaryActionButton.setText(item.addToCartButtonTitle.value)
            binding.secondaryActionButton.setText(item.continueToCartButtonTitle.value)
        }
    }
}
