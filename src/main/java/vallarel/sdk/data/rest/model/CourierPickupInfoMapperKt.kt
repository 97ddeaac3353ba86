package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.marketplace.CourierPickupInfo as DomainCourierPickupInfo

/**
 * Missing label or date become empty strings; with both blank there is no pickup info (null).
 */
fun CourierPickupInfo.toDomain(): DomainCourierPickupInfo? {
    return DomainCourierPickupInfo.create(
        label = this.label.orEmpty(),
        date = this.date.orEmpty(),
    )
}
