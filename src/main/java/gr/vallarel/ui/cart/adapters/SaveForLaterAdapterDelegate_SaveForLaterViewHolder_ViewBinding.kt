/*
 * Binds the six row views of a SaveForLaterAdapterDelegate holder by id and clears them again on
 * unbind. The init block fills each field from the row view and fails if any id is missing or
 * holds the wrong view type. unbind nulls all six fields and drops the holder reference, so it can
 * run only once.
 */
package gr.vallarel.ui.cart.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.niobiumlabs.android.apps.vallarel.R

class `SaveForLaterAdapterDelegate$SaveForLaterViewHolder_ViewBinding`(
    target: SaveForLaterAdapterDelegate.SaveForLaterViewHolder,
    source: View
) : Unbinder {
  private var target: SaveForLaterAdapterDelegate.SaveForLaterViewHolder? = target

  /**
   * Each lookup throws if the id is absent or holds a view of another class, so the layout must
   * contain all six views, and the delegate's !! reads rely on this.
   */
  init {

    target.savedItemImage =
        Utils.findRequiredViewAsType(
            source,
            R.id.saved_item_image,
            "field 'savedItemImage'",
            ImageView::class.java
        )

    target.savedItemTitle =
        Utils.findRequiredViewAsType(
            source,
            R.id.saved_item_title,
            "field 'savedItemTitle'",
            TextView::class.java
        )

    target.savedItemRemove =
        Utils.findRequiredViewAsType(
            source,
            R.id.saved_item_remove,
            "field 'savedItemRemove'",
            TextView::class.java
        )

    target.savedItemAddToCart =
        Utils.findRequiredViewAsType(
            source,
            R.id.saved_item_save_for_later_add_to_cart,
            "field 'savedItemAddToCart'",
            TextView::class.java
        )

    target.savedItemUnavailable =
        Utils.findRequiredViewAsType(
            source,
            R.id.saved_item_unavailable,
            "field 'savedItemUnavailable'",
            TextView::class.java
        )

    target.saveItemValues =
        Utils.findRequiredViewAsType(
            source,
            R.id.save_item_values,
            "field 'saveItemValues'",
            RecyclerView::class.java
        )
  }

  override fun unbind() {
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // Nulling the fields releases the views, and after this the delegate's !! reads would throw if
    // the holder were bound again.
    target.savedItemImage = null
    target.savedItemTitle = null
    target.savedItemRemove = null
    target.savedItemAddToCart = null
    target.savedItemUnavailable = null
    target.saveItemValues = null
  }
}
