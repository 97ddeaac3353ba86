/*
 * Maps a nullable REST shipping caption to the domain one. Null input returns null, and the fields
 * are passed by position, so their order must match the domain constructor.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.sku.shippinginfo.ShippingCaption as DomainShippingCaption

fun ShippingCaption?.toDomain(): DomainShippingCaption? {
    if (this == null) return null
    return DomainShippingCaption(
        text,
        textFormatted,
        linkText,
        linkTextFormatted,
        linkUrl,
        tooltipCaption,
        tooltipValue,
        plusBundlePromoParams?.toPlusBundlePromoParams()
    )
}
