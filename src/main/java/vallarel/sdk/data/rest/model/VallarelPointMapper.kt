/*
 * Maps a nullable pickup point to the domain VallarelPointInfo, returning null only for a null
 * source and turning missing address fields into empty strings.
 */
package vallarel.sdk.data.rest.model

import network.progress.orEmptyIfBlank

internal fun VallarelPointInfo?.toVallarelPointInfo(): vallarel.sdk.domain.entities.marketplace.VallarelPointInfo? {
    if (this == null) return null

    return vallarel.sdk.domain.entities.marketplace.VallarelPointInfo(
        locker = locker.orEmptyIfBlank(),
        streetName = streetName.orEmpty().takeIf { it.isNotBlank() } ?: "",
        streetNumber = streetNumber.orEmpty().takeIf { it.isNotBlank() } ?: "",
        city = city.orEmpty().takeIf { it.isNotBlank() } ?: "",
        zip = zip.orEmpty().takeIf { it.isNotBlank() } ?: "",
        workingHours = workingHours.orEmpty().takeIf { it.isNotBlank() } ?: "",
        pickupFrom = pickupFrom.orEmpty().takeIf { it.isNotBlank() } ?: ""
    )
}
