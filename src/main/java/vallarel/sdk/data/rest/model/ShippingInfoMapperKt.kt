/*
 * Converts a nullable REST shipping info into the domain one, copying the plus flags.
 */
package vallarel.sdk.data.rest.model

internal fun ShippingInfo?.toShippingInfo(): vallarel.sdk.domain.entities.sku.shippinginfo.ShippingInfo? {
    // A null receiver gives null. shippingCaption is always mapped, while plusPromoBanner is
    // optional.
    if (this == null) return null
    return vallarel.sdk.domain.entities.sku.shippinginfo.ShippingInfo(
        plusEnabled = plusEnabled,
        plusLogoVisible = plusLogoVisible,
        shippingCaption = shippingCaption.toDomain(),
        plusPromoBanner = plusPromoBanner?.toDomain(),
        plusAvailable = plusAvailable,
    )
}
