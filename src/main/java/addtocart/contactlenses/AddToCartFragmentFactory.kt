/*
 * Builds a new ContactLensesAddToCartFragment on each create() call, passing along the source and
 * assortments group given to this factory.
 */
package addtocart.contactlenses

import app.fragment.FragmentProvider
import gr.vallarel.addtocart.mvi.AddToCartSource
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

class AddToCartFragmentFactory(
    private val addToCartSkuSource: AddToCartSource,
    private val assortmentsGroup: AssortmentsGroup,
) : FragmentProvider {
    override fun create(): ContactLensesAddToCartFragment = ContactLensesAddToCartFragment(addToCartSkuSource, assortmentsGroup)
}
