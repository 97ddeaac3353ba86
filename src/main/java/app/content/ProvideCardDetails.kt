package app.content

import gr.vallarel.addtocart.mvi.AddToCartSource
import vallarel.sdk.domain.entities.sku.SkuCartDetails

/**
 * An effect, not an event: it implements SectionsEffect rather than SectionsAction.
 */
internal data class ProvideCardDetails(val source: AddToCartSource, val details: SkuCartDetails) : SectionsEffect
