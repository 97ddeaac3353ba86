/*
 * Shows a cart line value as a single prompt button captioned from the item. It uses a generated
 * view binding instead of id lookups and keeps that binding in the holder. On each bind it sets
 * the caption, the constructor's click listener and a tag holding the item, so the listener learns
 * which prompt was pressed from the clicked view.
 */
package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.PromptableCartLineItemValueBinding
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.PromptableCartLineItemValue

class PromptableValueAdapter(context: Context,
                             layoutInflater: LayoutInflater,
                             onClickListener: View.OnClickListener)
  : AdapterDelegate<CartLineItemValue>(context, layoutInflater, onClickListener, emptyList()) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // The binding's root becomes the holder's itemView, and attachToParent is false because
    // RecyclerView adds the view itself.
    return PromptableViewHolder(PromptableCartLineItemValueBinding.inflate(inflater,
        parent, false))
  }

  override fun isForViewType(items: MutableList<CartLineItemValue>, position: Int): Boolean {
    return items[position] is PromptableCartLineItemValue
  }

  override fun bindViewHolder(items: MutableList<CartLineItemValue>, position: Int,
                              viewHolder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
    val item = items[position] as PromptableCartLineItemValue
    // The cast is valid only for holders made by createViewHolder above.
    val binding = (viewHolder as PromptableViewHolder).binding
    binding.button.text = item.caption
    binding.button.setOnClickListener(clickListener)
    // The tag is replaced on every bind so a recycled button reports its current item to the
    // listener.
    binding.button.tag = item
  }

  class PromptableViewHolder(val binding: PromptableCartLineItemValueBinding)
    : RecyclerView.ViewHolder(binding.root)
}
