/*
 * Per-campaign path state: expiry, event-node set, and mutable primary-event time and last primary
 * event, with numeric fields defaulting to -1.
 */
package app.campaigns2

import app.model3.Event

internal data class CampaignPathInfo(
    val campaignModule: CampaignModule,
    val campaignId: String,
    var campaignExpiryTime: Long,
    val campaignPath: MutableSet<EventNode>,
    var primaryEventTime: Long = -1L,
    val allowedDurationForSecondaryCondition: Long = -1L,
    var lastPerformedPrimaryEvent: Event? = null,
)
