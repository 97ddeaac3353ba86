/*
 * Holds a trigger campaign's path, module and timing limits; only lastPerformedPrimaryEvent is
 * mutable, so it can change after construction.
 */
package app.campaign

import app.campaigns2.CampaignModule
import app.model3.Event
import org.json.JSONObject

internal data class TriggerCampaignEntity(
    val campaignId: String,
    val campaignModule: CampaignModule,
    val campaignPath: JSONObject,
    val primaryEventTime: Long,
    val campaignExpiryTime: Long,
    val allowedDurationForSecondaryCondition: Long,
    var lastPerformedPrimaryEvent: Event?,
)
