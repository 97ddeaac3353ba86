/*
 * Pairs a SkuWithSections with an optional ListingConfig, which only ListingConfig.create can
 * produce.
 */
package app.bundle

import vallarel.sdk.domain.entities.sku.SkuWithSections

class SkuWithSectionsBundle(
    val skuWithSections: SkuWithSections,
    val extra: ListingConfig?
)
