/*
 * Inflates a static divider cell for ItemValueDivider entries in the cart line value list. There
 * is nothing to bind and no listener is passed. The holder is private because no other code reads
 * its views.
 */
package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.ItemValueDivider

class ItemValueDividerAdapter(context: Context,
                              layoutInflater: LayoutInflater)
  : AdapterDelegate<CartLineItemValue>(context, layoutInflater, null, emptyList()) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return ItemValueDividerViewHolder(
        inflater.inflate(R.layout.cell_item_value_divider, parent, false))
  }

  /**
   * Only ItemValueDivider items select this delegate, so any other value type is left to its own
   * adapter.
   */
  override fun isForViewType(items: MutableList<CartLineItemValue>, position: Int): Boolean {
    return items[position] is ItemValueDivider
  }

  /**
   * The body is empty because the layout shows no item data, so anything the divider displays must
   * be fixed in cell_item_value_divider itself.
   */
  override fun bindViewHolder(items: MutableList<CartLineItemValue>, position: Int,
                              holder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
    // NO-OP
  }

  private class ItemValueDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
