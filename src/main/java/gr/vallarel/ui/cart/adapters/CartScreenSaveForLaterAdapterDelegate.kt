/*
 * Supplies the cart screen's single save-for-later row, which shows a count title and forwards
 * taps on the whole row to the given listener. The title text lives in titleText: updateTitle
 * formats it but does not redraw, so the row shows a new count only when bindViewHolder runs
 * again.
 */
package gr.vallarel.ui.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import vallarel.sdk.domain.entities.cart.CartLineItem

class CartScreenSaveForLaterAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener
) : BaseAdapterDelegate<List<CartLineItem>>(context, inflater, clickListener, null) {

  /**
   * Stays empty until updateTitle is called, so a row bound before that shows no title.
   */
  private var titleText = ""

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view =
        mInflater.inflate(R.layout.cell_cart_screen_save_for_later, parent, false)
    return SaveForLaterViewHolder(view, mOnClickListener)
  }

  override fun bindViewHolder(
      items: List<CartLineItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    val saveForLaterViewHolder = holder as SaveForLaterViewHolder
    // items and position are not read, so every bind shows the same stored title.
    saveForLaterViewHolder.savedItemTitle!!.text = titleText
  }

  fun updateTitle(count: Int) {
    titleText = getString(R.string.save_for_later_title_format, count)
  }

  class SaveForLaterViewHolder(view: View, onClickListener: View.OnClickListener) :
      RecyclerView.ViewHolder(view) {
    @BindView(R.id.cell_cart_screen_saved_items_title) var savedItemTitle: TextView? = null

    init {
      ButterKnife.bind(this, view)

      itemView.setOnClickListener(onClickListener)
    }
  }
}
