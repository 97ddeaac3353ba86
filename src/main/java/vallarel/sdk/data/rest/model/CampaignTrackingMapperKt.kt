/*
 * Converts a REST campaign tracking entry into a domain SingleCampaignTracking, or returns null
 * when a required field is unusable.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.isNonBlank as isNotNullOrBlank
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking

fun RestCampaignTracking.toCampaignTracking(): SingleCampaignTracking? {
    // Mandatory mappings
    val validTag = tag.takeIf { it.isNotNullOrBlank() } ?: return null

    // Entries that fromAction maps to null are dropped, and a null list becomes empty, so both
    // cases end in a null result below.
    val validTrackingValues = trackingTypes
        ?.mapNotNull { RestCampaignTracking.fromAction(it) }
        ?: listOf()
    if (validTrackingValues.isEmpty()) { return null }

    // Optional mappings
    val brandTag = this.brandTag
    val parameters = this.parameter

    // brandTag passes through as is, and a null parameter map stays null.
    return SingleCampaignTracking(
        tag = validTag,
        trackableActions = validTrackingValues,
        brandTag = brandTag,
        // Entries without a value are left out.
        parameter = parameters?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
    )
}
