/*
 * Shows a changeable cart line value as a templated label, its current value and a change button.
 * The holder looks up the three views once. bindViewHolder fills them, wires the button to the
 * listener given to the constructor, and tags the button with the bound item. The shared listener
 * can then tell which value was tapped by reading the clicked view's tag instead of a position.
 */
package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView as find
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.ModifiableCartLineItemValue

class ModifiableValueAdapter(context: Context,
                             layoutInflater: LayoutInflater,
                             onClickListener: View.OnClickListener)
  : AdapterDelegate<CartLineItemValue>(context, layoutInflater, onClickListener, emptyList()) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return ModifiableViewHolder(
        inflater.inflate(R.layout.cell_modifiable_cart_line_item_value, parent, false))
  }

  override fun isForViewType(items: MutableList<CartLineItemValue>, position: Int): Boolean {
    return items[position] is ModifiableCartLineItemValue
  }

  override fun bindViewHolder(items: MutableList<CartLineItemValue>, position: Int,
                              viewHolder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
    // The cast relies on isForViewType having matched ModifiableCartLineItemValue. The label is
    // passed through the line_item_label_template string resource, so the shown text is the
    // template's wording around item.label.
    val item = items[position] as ModifiableCartLineItemValue
    (viewHolder as ModifiableViewHolder).labelView.text =
        resources.getString(R.string.line_item_label_template, item.label)
    viewHolder.valueView.text = item.value
    // One listener instance serves every row. It is set on each bind so recycled buttons stay
    // wired.
    viewHolder.changeButton.setOnClickListener(clickListener)
    // The tag is reassigned on every bind, so a recycled button carries the item it now shows
    // rather than the one it was first bound to.
    viewHolder.changeButton.tag = item
  }

  class ModifiableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val changeButton: Button = find(R.id.change_in_cart_line_change_value)
    val labelView: TextView = find(R.id.change_in_cart_line_label)
    val valueView: TextView = find(R.id.change_in_cart_line_value)
  }
}
