/*
 * Opens the add-to-cart sheet for an assortments group, but only when that group is of the contact
 * lenses product type.
 */
package app.addtocart.handlers

import androidx.fragment.app.FragmentManager
import factory.FragmentFactory
import app.input.ProductType
import app.ui.AddToCartDialogs
import gr.vallarel.addtocart.mvi.AddToCartSource
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

class ContactLensesNavigator(
    private val fragmentManager: FragmentManager,
    private val fragmentFactory: FragmentFactory,
) {
    fun openContactLenses(source: AddToCartSource, assortmentsGroup: AssortmentsGroup) {
        // Any type other than CONTACT_LENSES returns without showing anything, so callers may pass
        // every group here unfiltered.
        when (assortmentsGroup.type) {
            ProductType.CONTACT_LENSES -> {
                AddToCartDialogs.showAddToCartSheet(
                    fragmentManager,
                    source,
                    assortmentsGroup,
                    fragmentFactory
                )
            }

            else -> {
                // do nothing
            }
        }
    }
}
