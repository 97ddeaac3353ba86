/*
 * Binds the savedItemTitle view of a CartScreenSaveForLaterAdapterDelegate holder and clears it
 * again on unbind.
 */
package gr.vallarel.ui.cart.adapters

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.niobiumlabs.android.apps.vallarel.R

class `CartScreenSaveForLaterAdapterDelegate$SaveForLaterViewHolder_ViewBinding`(
    target: CartScreenSaveForLaterAdapterDelegate.SaveForLaterViewHolder,
    source: View
) : Unbinder {
  private var target: CartScreenSaveForLaterAdapterDelegate.SaveForLaterViewHolder? = target

  init {

    // findRequiredViewAsType throws if the layout lacks this id or the view there is not a
    // TextView.
    target.savedItemTitle =
        Utils.findRequiredViewAsType(
            source,
            R.id.cell_cart_screen_saved_items_title,
            "field 'savedItemTitle'",
            TextView::class.java
        )
  }

  override fun unbind() {
    // Clearing target first makes a second unbind throw instead of running twice.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.savedItemTitle = null
  }
}
