/*
 * Decides the outcome of a campaign path and whether an enriched event satisfies a node. Checks
 * run in a fixed order: campaign expiry, then secondary-window expiry, then path completion
 * through CampaignDao. The first failing check fixes the PathResult. Event matching requires an
 * exact name match, then an attribute condition through EvaluatorUtils.
 */
package trigger.campaign

import app.campaigns2.CampaignPathInfo
import app.campaigns2.EnrichedEvent
import app.campaigns2.PathResult
import app.campaigns2.TriggerType
import app.model3.SdkInstance
import org.json.JSONObject
import utils.AppStateUtils
import utils.Clock

class TriggerEvaluator(private val sdkInstance: SdkInstance) {
    private val logTag = "TriggerEvaluator_2.2.2_Evaluator"

    fun evaluateCampaign2(
        triggerPoint: TriggerType,
        campaignPathInfo: CampaignPathInfo
    ): PathResult {
        sdkInstance.logger.log {
            "$logTag evaluateCampaign() : triggerPoint = $triggerPoint, pathInfo = $campaignPathInfo"
        }

        // An expiry time equal to the current time already counts as expired.
        if (campaignPathInfo.campaignExpiryTime <= Clock.currentMillis()) {
            sdkInstance.logger.log { "$logTag evaluateCampaign(): campaign expired" }
            return PathResult.CAMPAIGN_EXPIRED
        }

        if (hasSecondaryPathExpired(campaignPathInfo)) {
            sdkInstance.logger.log { "$logTag evaluateCampaign(): secondary path expired" }
            return PathResult.SECONDARY_PATH_EXPIRED
        }

        // A new CampaignDao is created for each evaluation.
        return if (CampaignDao(sdkInstance).evaluateCampaignPath(triggerPoint, campaignPathInfo.campaignPath)) {
            sdkInstance.logger.log { "$logTag evaluateCampaign(): campaign evaluated with success" }
            PathResult.SUCCESS
        } else {
            sdkInstance.logger.log { "$logTag evaluateCampaign(): campaign path not completed" }
            PathResult.PATH_NOT_COMPLETED
        }
    }

    /**
     * A null or empty attribute filter matches any event with the right name. Any Throwable,
     * including errors from condition evaluation, is logged and yields false.
     */
    fun evaluateEnrichedEvent2(
        event: EnrichedEvent,
        eventNameToBeMatch: String,
        eventAttributeToBeMatch: JSONObject?
    ) = try {
        sdkInstance.logger.log {
            "$logTag evaluateEnrichedEvent() : event = $event, eventNameToBeMatch = $eventNameToBeMatch" +
                ", eventAttributeToBeMatch = $eventAttributeToBeMatch"
        }
        val isMatched = event.name == eventNameToBeMatch &&
            (AppStateUtils.isNullOrEmpty(eventAttributeToBeMatch) || EvaluatorUtils.evaluateCondition2(
                sdkInstance,
                eventAttributeToBeMatch,
                event.attributes
            ))
        sdkInstance.logger.log { "$logTag evaluateEnrichedEvent() : $isMatched" }
        isMatched
    } catch (e: Throwable) {
        sdkInstance.logger.log(1, e) { "$logTag evaluateEnrichedEvent() : " }
        false
    }

    /**
     * Either value equal to -1 means that part is unset, and the path is then never expired.
     * Otherwise the window gets an extra 60000 ms. For example, with primaryEventTime 1_000_000
     * and an allowed duration of 300_000, the path expires once the current time exceeds
     * 1_360_000.
     */
    fun hasSecondaryPathExpired(campaignPathInfo: CampaignPathInfo): Boolean {
        sdkInstance.logger.log { "$logTag hasCampaignSecondaryPathExpired() :" }
        val isExpired =
            campaignPathInfo.allowedDurationForSecondaryCondition != -1L &&
                campaignPathInfo.primaryEventTime != -1L &&
                (
                    campaignPathInfo.primaryEventTime +
                        campaignPathInfo.allowedDurationForSecondaryCondition +
                        60000
                ) < Clock.currentMillis()
        sdkInstance.logger.log { "$logTag hasCampaignSecondaryPathExpired() : $isExpired" }
        return isExpired
    }
}
