/*
 * Listing action pairing a parent SKU context with the chosen variation id.
 */
package ui.contentsections

import app.sections.adapter.SkuContextWithId

data class VariationUpdate(
    val parentContextWithId: SkuContextWithId,
    val variationId: Long,
) : ListingAction
