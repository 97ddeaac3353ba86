/*
 * Shows a fixed gift card entry of a cart line as a label and value pair, and hides either text
 * view when its string is empty. isForViewType claims positions that hold a
 * FixedGiftCardCartLineItemValue. createViewHolder inflates the cell, and the holder looks up its
 * two text views once. bindViewHolder then copies the item's strings into them. Null is passed
 * where the clickable adapters pass their listener.
 */
package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView as find
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.FixedGiftCardCartLineItemValue

class FixedGiftCardAdapter(context: Context,
                           layoutInflater: LayoutInflater)
  : AdapterDelegate<CartLineItemValue>(context, layoutInflater, null, emptyList()) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return FixedGiftCardViewHolder(inflater.inflate(R.layout.cell_fixed_giftcard_cart_line_item_value, parent, false))
  }

  /**
   * bindViewHolder's unchecked cast depends on this check having routed the position here.
   */
  override fun isForViewType(items: MutableList<CartLineItemValue>, position: Int): Boolean {
    return items[position] is FixedGiftCardCartLineItemValue
  }

  @Suppress("CascadeIf")
  override fun bindViewHolder(items: MutableList<CartLineItemValue>, position: Int,
                              holder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
    val fixedGiftCardValue = items[position] as FixedGiftCardCartLineItemValue
    (holder as FixedGiftCardViewHolder).labelView.visibility =
        if (fixedGiftCardValue.label.isNotEmpty()) View.VISIBLE else View.GONE
    // Visibility is set on every bind, not only when hiding, because a recycled holder may still
    // be GONE from an earlier item. A label of "" gives GONE, and "Gift" gives VISIBLE.
    holder.valueView.visibility =
        if (fixedGiftCardValue.value.isNotEmpty()) View.VISIBLE else View.GONE
    holder.labelView.text = fixedGiftCardValue.label
    holder.valueView.text = fixedGiftCardValue.value
  }

  class FixedGiftCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The lookups run once per holder, and each later bind reuses these references.
     */
    val labelView: TextView = find(R.id.change_in_cart_line_label)
    val valueView: TextView = find(R.id.change_in_cart_line_value)
  }
}
