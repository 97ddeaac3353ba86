/*
 * Pairs SKU cart details with an optional CtaHolder wrapping one themed button.
 */
package app.bundle

import vallarel.sdk.domain.entities.sku.SkuCartDetails

class SkuCartBundle(
    val details: SkuCartDetails,
    val extra: CtaHolder?
)
