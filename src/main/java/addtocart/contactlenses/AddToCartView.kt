/*
 * Lists the calls the contact lenses add-to-cart screen accepts: a full item list through
 * DataView, single-item refreshes, the title, the button state and the lenses chosen per eye.
 */
package addtocart.contactlenses

import app.screen.base.DataView
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem
import vallarel.sdk.domain.entities.assortment.Assortment

interface AddToCartView : DataView<List<AssortmentsDisplayItem>> {
    fun addSelectedAssortments(rightEye: List<Assortment>, leftEye: List<Assortment>)
    fun setAddToCartEnabled(enable: Boolean)
    fun refreshItem(displayItem: AssortmentsDisplayItem)
    fun setScreenTitle(title: String)
}
