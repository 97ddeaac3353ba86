/*
 * Inflates a static divider cell for LineItemDivider entries. It has no data to bind and no click
 * handling, so the holder only wraps the inflated view and stays private.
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
import gr.vallarel.widgets.cartlineitemvalue.LineItemDivider

class LineItemDividerAdapter(context: Context,
                             layoutInflater: LayoutInflater)
  : AdapterDelegate<CartLineItemValue>(context, layoutInflater, null, emptyList()) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return LineItemDividerViewHolder(inflater.inflate(R.layout.cell_line_item_divider, parent, false))
  }

  /**
   * A position is claimed only when its item is a LineItemDivider.
   */
  override fun isForViewType(items: MutableList<CartLineItemValue>, position: Int): Boolean {
    return items[position] is LineItemDivider
  }

  /**
   * The body is empty because the divider layout carries no per-item content. Recycled holders
   * therefore need no reset.
   */
  override fun bindViewHolder(items: MutableList<CartLineItemValue>, position: Int,
                              holder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
    // NO-OP
  }

  private class LineItemDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
