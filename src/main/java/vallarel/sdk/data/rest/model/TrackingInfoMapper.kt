/*
 * Passes tracking fields to TrackingInfo.create with null strings replaced by empty ones, and
 * returns whatever create returns, including null.
 */
package vallarel.sdk.data.rest.model

internal fun TrackingInfo.toTrackingInfo(): vallarel.sdk.domain.entities.marketplace.TrackingInfo? {
    return vallarel.sdk.domain.entities.marketplace.TrackingInfo.create(
        trackingUrl = trackingUrl.orEmpty(),
        trackingUrlActive = trackingUrlActive,
        trackingCode = trackingNumber.orEmpty(),
        courierName = courierName.orEmpty()
    )
}
