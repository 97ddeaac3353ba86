/*
 * Looks up the five banner views in an inflated layout by id and assigns them to a holder's
 * fields, then clears those fields on unbind. The constructor binds at once. unbind may be called
 * only once per instance.
 */
package gr.vallarel.ui.cart.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.niobiumlabs.android.apps.vallarel.R

import net.cachapa.expandablelayout.ExpandableLayout

class `VallarelPlusPromoBannerAdapterDelegate$VallarelPlusPromoBannerViewHolder_ViewBinding`(target: VallarelPlusPromoBannerAdapterDelegate.VallarelPlusPromoBannerViewHolder, source: View) : Unbinder {
  /**
   * Kept nullable so that unbind can mark the bindings as cleared.
   */
  private var target: VallarelPlusPromoBannerAdapterDelegate.VallarelPlusPromoBannerViewHolder?

  init {
    this.target = target

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout without any one of these views cannot produce a holder.
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.cart_vallarel_plus_banner_header, "field 'textHeader'", TextView::class.java)
    target.textContent = Utils.findRequiredViewAsType(source, R.id.cart_vallarel_plus_banner_content, "field 'textContent'", TextView::class.java)
    target.buttonVallarelPlusLink = Utils.findRequiredViewAsType(source, R.id.cart_vallarel_plus_banner_btn_link, "field 'buttonVallarelPlusLink'", Button::class.java)
    target.buttonExpandCollapseContent = Utils.findRequiredViewAsType(source, R.id.cart_vallarel_plus_banner_chevron, "field 'buttonExpandCollapseContent'", ImageView::class.java)
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.cart_vallarel_plus_banner_group, "field 'groupContent'", ExpandableLayout::class.java)
  }

  override fun unbind() {
    // A second unbind call throws, because the first one already set target to null.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // Nulling the holder's fields drops its references to the views.
    target.textHeader = null
    target.textContent = null
    target.buttonVallarelPlusLink = null
    target.buttonExpandCollapseContent = null
    target.groupContent = null
  }
}
