/*
 * Binds each saved line item to a row with an image, a name, an optional value list and either an
 * add-to-cart button or an unavailable message. bindViewHolder tags the row and both buttons with
 * the item, and the holder wires all three to one listener, so that listener recovers the item
 * from the tapped view's tag. Because holders are recycled, every bind helper sets the state on
 * both of its branches, so nothing from a previously bound item remains.
 */
package gr.vallarel.ui.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueAdapter
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueConfig
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueExtractor
import gr.vallarel.widgets.ktx.loadImage
import vallarel.sdk.domain.entities.cart.Available
import vallarel.sdk.domain.entities.cart.SavedLineItem
import vallarel.sdk.domain.entities.cart.Unavailable

class SaveForLaterAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener
) : BaseAdapterDelegate<List<SavedLineItem>>(context, inflater, clickListener, null) {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = mInflater.inflate(R.layout.cell_save_for_later, parent, false)
    return SaveForLaterViewHolder(view, mOnClickListener)
  }

  override fun bindViewHolder(
      items: List<SavedLineItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    val item = items[position]
    val saveForLaterHolder = holder as SaveForLaterViewHolder

    // The same item is tagged on all three clickable views so the shared listener can read it from
    // whichever view was tapped.
    saveForLaterHolder.itemView.setTag(item)
    saveForLaterHolder.savedItemRemove!!.setTag(item)
    saveForLaterHolder.savedItemAddToCart!!.setTag(item)

    saveForLaterHolder.savedItemTitle!!.text = item.getName()

    bindImage(saveForLaterHolder, item)
    bindValues(saveForLaterHolder, item)
    bindAvailability(saveForLaterHolder, item)
  }

  class SaveForLaterViewHolder(view: View, onClickListener: View.OnClickListener) :
      RecyclerView.ViewHolder(view) {
    @BindView(R.id.saved_item_image) var savedItemImage: ImageView? = null
    @BindView(R.id.saved_item_title) var savedItemTitle: TextView? = null
    @BindView(R.id.saved_item_remove) var savedItemRemove: TextView? = null
    @BindView(R.id.saved_item_save_for_later_add_to_cart) var savedItemAddToCart: TextView? = null
    @BindView(R.id.saved_item_unavailable) var savedItemUnavailable: TextView? = null
    @BindView(R.id.save_item_values) var saveItemValues: RecyclerView? = null

    init {
      ButterKnife.bind(this, view)

      // All three views share one listener, so the listener must tell them apart by view id.
      itemView.setOnClickListener(onClickListener)
      savedItemRemove!!.setOnClickListener(onClickListener)
      savedItemAddToCart!!.setOnClickListener(onClickListener)
    }
  }

  private fun bindAvailability(holder: SaveForLaterViewHolder, item: SavedLineItem) {
    // The else branch treats any availability other than Available as an Unavailable, whose
    // message fills the text.
    if (item.availability() == Available) {
      holder.savedItemUnavailable!!.visibility = View.GONE
      holder.savedItemAddToCart!!.visibility = View.VISIBLE
    } else {
      holder.savedItemAddToCart!!.visibility = View.GONE
      holder.savedItemUnavailable!!.visibility = View.VISIBLE

      val unavailable = item.availability() as Unavailable
      holder.savedItemUnavailable!!.text = unavailable.message()
    }
  }

  private fun bindValues(holder: SaveForLaterViewHolder, item: SavedLineItem) {
    // A fresh config, extractor and adapter are built on every bind, so the nested list never
    // keeps values from a previously bound item.
    val cartLineItemValuesConfig = CartLineItemValueConfig()
    val cartLineItemValueExtractor =
        CartLineItemValueExtractor(cartLineItemValuesConfig)
    val cartLineItemValues = cartLineItemValueExtractor.extract(item)
    // With no values, the nested list is hidden and gets no new adapter.
    if (cartLineItemValues.isEmpty()) {
      holder.saveItemValues!!.visibility = View.GONE
      return
    }
    val adapter =
        CartLineItemValueAdapter(mContext, mInflater, mOnClickListener)
    holder.saveItemValues!!.adapter = adapter
    holder.saveItemValues!!.layoutManager = LinearLayoutManager(mContext)
    adapter.setItems(cartLineItemValues)
    adapter.notifyDataSetChanged()
    holder.saveItemValues!!.visibility = View.VISIBLE
  }

  private fun bindImage(holder: SaveForLaterViewHolder, item: SavedLineItem) {
    val urlImage = item.image()
    // Items without an image URL show the default_list drawable, so the row does not keep a
    // recycled row's image.
    if (urlImage == null) {
      holder.savedItemImage!!.setImageResource(R.drawable.default_list)
    } else {
      holder.savedItemImage!!.loadImage(urlImage)
    }
  }
}
