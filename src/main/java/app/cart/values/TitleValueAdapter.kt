/*
 * Shows a title row for TitleCartLineItemValue entries. The inflated cell's root view is itself a
 * TextView. The holder therefore stores no fields, and bindViewHolder casts itemView directly to
 * set the title text.
 */
package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.TitleCartLineItemValue

class TitleValueAdapter(context: Context,
                        layoutInflater: LayoutInflater)
  : AdapterDelegate<CartLineItemValue>(context, layoutInflater, null, emptyList()) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return TitleViewHolder(inflater.inflate(R.layout.cell_line_item_title, parent, false))
  }

  /**
   * Only title items pick this delegate, which is what makes the cast to TitleCartLineItemValue
   * during binding hold.
   */
  override fun isForViewType(items: MutableList<CartLineItemValue>, position: Int): Boolean {
    return items[position] is TitleCartLineItemValue
  }

  /**
   * This requires the root of cell_line_item_title to be a TextView. Wrapping it in another layout
   * would throw ClassCastException here at bind time.
   */
  override fun bindViewHolder(items: MutableList<CartLineItemValue>, position: Int,
                              holder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
    (holder.itemView as TextView).text = (items[position] as TitleCartLineItemValue).title
  }

  private class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
