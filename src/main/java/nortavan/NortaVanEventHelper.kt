/*
 * Records test in-app diagnostic events for a given SdkInstance. Most methods build a
 * NortaVanEventTrackingData from an event name, optional NortaVanAttributes and the instance's
 * current SDK status, then hand it to trackNortaVanEvent, which logs it and passes it to the
 * tracking repository's track. The shown-event and delivery-failure methods first read the
 * NortaVan meta from the in-app repository and return early unless its campaign id equals the
 * given one. The two campaign-evaluation callbacks send their event through sendEvent instead,
 * then ask the campaign repository to show campaigns, catching any Throwable. trackActivityLaunch
 * does its work on the TaskExecutor executor, covering every registered instance.
 */
package nortavan

import android.content.Context
import app.campaigns2.EnrichedEvent
import compliance.SdkInstanceRegistry
import concurrency.TaskExecutor
import app.inapp2.InAppRepositoryProvider
import inapp.getSdkStatus
import app.inappmessage.Position
import inapp.model.NortaVanAttributes
import inappmodel.NortaVanEventTrackingData
import json.jsonObjectToMap
import sdk.logging.Logger
import app.model3.Event
import app.model3.SdkInstance
import session.SessionTerminationType

internal object NortaVanEventHelper {
    /**
     * Sends TEST_INAPP_SHOWN only for the campaign named in the stored meta.
     */
    fun trackNortaVanShown(sdkInstance: SdkInstance, campaignId: String) {
        // skip if not a test-in-app campaign
        val nortaVanMeta = InAppRepositoryProvider.getRepository(sdkInstance)
            .getNortaVanMeta()
        // With no meta, the ?. yields null, which never equals the non-null campaignId, so the
        // method returns without tracking.
        if (nortaVanMeta?.campaignId != campaignId) {
            return
        }
        sdkInstance.logger.log {
            "InApp_9.6.1_NortaVanEventHelper trackInAppShownEvent(): Track InApp Shown Event - $campaignId"
        }
        trackNortaVanEvent(
            sdkInstance,
            NortaVanEventTrackingData(
                eventName = "TEST_INAPP_SHOWN",
                sdkStatus = sdkInstance.getSdkStatus(),
            ),
        )
    }

    /**
     * Unlike the campaign-bound methods, session changes are tracked with no meta check, for
     * whatever instance is passed.
     */
    fun trackSessionChanged(sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            "InApp_9.6.1_NortaVanEventHelper trackSessionChangedEvent(): "
        }
        trackNortaVanEvent(
            sdkInstance,
            NortaVanEventTrackingData(
                eventName = "MOE_USER_SESSION_CHANGED",
                sdkStatus = sdkInstance.getSdkStatus(),
            ),
        )
    }

    fun trackSessionTermination(
        sdkInstance: SdkInstance,
        sessionTerminationType: SessionTerminationType,
    ) {
        sdkInstance.logger.log {
            "InApp_9.6.1_NortaVanEventHelper trackSessionTerminationEvent(): Session Termination Reason $sessionTerminationType"
        }
        // The reason is the enum constant's name in lowercase, so a constant named SOME_REASON is
        // sent as some_reason.
        val nortaVanAttributes = NortaVanAttributes().apply {
            addStringAttribute(
                key = "reason",
                value = sessionTerminationType.name.lowercase(),
            )
        }
        trackNortaVanEvent(
            sdkInstance,
            NortaVanEventTrackingData(
                eventName = "TEST_INAPP_SESSION_TERMINATED",
                nortaVanAttributes = nortaVanAttributes,
                sdkStatus = sdkInstance.getSdkStatus(),
            ),
        )
    }

    /**
     * Reports DELIVERY_FAILURE with a reason attribute. Because a null meta also returns, the
     * event is sent only when a meta exists and its campaign id equals the nullable argument.
     */
    fun trackDeliveryFailure(sdkInstance: SdkInstance, reason: String, campaignId: String?) {
        // skip if not a test-in-app campaign
        val nortaVanMeta = InAppRepositoryProvider.getRepository(sdkInstance)
            .getNortaVanMeta()
        if (nortaVanMeta == null || nortaVanMeta.campaignId != campaignId) {
            return
        }
        sdkInstance.logger.log {
            "InApp_9.6.1_NortaVanEventHelper trackDeliveryFunnelEvent(): Track Delivery Funnel Event for CampaignId:$campaignId ,Reason: $reason"
        }
        val nortaVanAttributes = NortaVanAttributes().apply {
            addStringAttribute("reason", reason)
        }
        trackNortaVanEvent(
            sdkInstance,
            NortaVanEventTrackingData(
                eventName = "DELIVERY_FAILURE",
                nortaVanAttributes = nortaVanAttributes,
                sdkStatus = sdkInstance.getSdkStatus(),
            ),
        )
    }

    /**
     * Uses the same gate and event name as trackDeliveryFailure, but also attaches the given
     * high-priority campaign ids under the cids key, alongside reason.
     */
    fun trackDeliveryFailureWithHighPriorityCampaigns(
        sdkInstance: SdkInstance,
        reason: String,
        campaignId: String?,
        highPriorityCampaignIds: List<String>,
    ) {
        // skip if not a test-in-app campaign
        val nortaVanMeta = InAppRepositoryProvider.getRepository(sdkInstance)
            .getNortaVanMeta()
        if (nortaVanMeta == null || nortaVanMeta.campaignId != campaignId) {
            return
        }
        sdkInstance.logger.log {
            "InApp_9.6.1_NortaVanEventHelper trackDeliveryFunnelEventWithHighPriorityCampaigns(): Track Delivery Funnel Event for CampaignId:$campaignId, Reason: $reason, highPriorityCampaignIds: $highPriorityCampaignIds"
        }
        val nortaVanAttributes = NortaVanAttributes().apply {
            addStringAttribute("reason", reason)
            addListAttribute("cids", highPriorityCampaignIds)
        }
        trackNortaVanEvent(
            sdkInstance,
            NortaVanEventTrackingData(
                eventName = "DELIVERY_FAILURE",
                nortaVanAttributes = nortaVanAttributes,
                sdkStatus = sdkInstance.getSdkStatus(),
            ),
        )
    }

    /**
     * The position is sent as the enum name unchanged, unlike the lowercased termination reason.
     */
    fun trackShowNudgeTriggered(sdkInstance: SdkInstance, inAppPosition: Position) {
        sdkInstance.logger.log {
            "InApp_9.6.1_NortaVanEventHelper trackShowNudgeEvent(): $inAppPosition"
        }
        val nortaVanAttributes = NortaVanAttributes().apply {
            addStringAttribute("position", inAppPosition.name)
        }
        trackNortaVanEvent(
            sdkInstance,
            NortaVanEventTrackingData(
                eventName = "SHOW_NUDGE_TRIGGERED",
                nortaVanAttributes = nortaVanAttributes,
                sdkStatus = sdkInstance.getSdkStatus(),
            ),
        )
    }

    /**
     * Tracked unconditionally, with no attributes beyond the SDK status.
     */
    fun trackShowInAppCalled(sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            "InApp_9.6.1_NortaVanEventHelper trackShowInAppCalledEvent(): "
        }
        trackNortaVanEvent(
            sdkInstance,
            NortaVanEventTrackingData(
                eventName = "SHOW_INAPP_TRIGGERED",
                sdkStatus = sdkInstance.getSdkStatus(),
            ),
        )
    }

    /**
     * Runs only when a test campaign exists and its id is a key of the evaluated campaigns map. It
     * then sends TRIGGER_TEST_INAPP_EVENT_TRIGGERED and asks the campaign repository to show
     * campaigns, in that order.
     */
    fun onCampaignEvaluationSuccess(
        sdkInstance: SdkInstance,
        campaigns: Map<String, Event>,
        context: Context,
    ) {
        try {
            // skip if there is no test-in-app campaign
            val nortaVanMeta = InAppRepositoryProvider.getRepository(sdkInstance)
                .getNortaVanMeta()
            // The elvis return exits inside the try, so neither the event nor showCampaigns runs
            // when there is no meta or no campaign id.
            val nortaVanCampaignId = nortaVanMeta?.campaignId ?: return
            if (campaigns.containsKey(nortaVanCampaignId).not()) {
                return
            }
            // This goes through sendEvent directly rather than trackNortaVanEvent, so the trigger
            // event is sent instead of passing through the track path.
            InAppRepositoryProvider.getTrackingRepository(sdkInstance)
                .sendEvent(
                    NortaVanEventTrackingData(
                        eventName = "TRIGGER_TEST_INAPP_EVENT_TRIGGERED",
                        nortaVanAttributes = NortaVanAttributes(),
                        sdkStatus = sdkInstance.getSdkStatus(),
                    ),
                )

            // show campaigns
            InAppRepositoryProvider.getCampaignRepository(sdkInstance)
                .showCampaigns(context)
        } catch (ignored: Throwable) {
            // Any Throwable from the repositories ends here. The throwable itself is not logged,
            // so only this message records the failure.
            sdkInstance.logger.log { "InApp_9.6.1_NortaVanEventHelper onCampaignEvaluationSuccess(): " }
        }
    }

    /**
     * Counterpart of onCampaignEvaluationSuccess for a failed trigger evaluation. It sends
     * TRIGGER_TEST_INAPP_CONDITION_EVALUATION_FAIL with the triggering event's details, then still
     * shows campaigns.
     */
    fun onCampaignEvaluationFailed(
        sdkInstance: SdkInstance,
        campaigns: Map<String, EnrichedEvent>,
        context: Context,
    ) {
        try {
            // skip if there is no test-in-app campaign
            val nortaVanMeta = InAppRepositoryProvider.getRepository(sdkInstance)
                .getNortaVanMeta()

            // get enriched event
            val nortaVanCampaignId = nortaVanMeta?.campaignId ?: return
            // When the test campaign id is missing from the map, the method logs and returns
            // before sending any event or showing campaigns.
            val enrichedEvent = campaigns[nortaVanCampaignId]
            if (enrichedEvent == null) {
                sdkInstance.logger.log {
                    "InApp_9.6.1_NortaVanEventHelper onTriggerEvaluationFailed(): "
                }
                return
            }

            // add event attributes
            val nortaVanAttributes = NortaVanAttributes().apply {
                addStringAttribute("trigger_event", enrichedEvent.name)
                // The enriched event's JSON attributes are converted to a map and stored as one
                // object attribute next to the trigger_event name.
                addObjectAttribute(
                    "event_attributes",
                    enrichedEvent.attributes.jsonObjectToMap(),
                )
            }

            // track condition evaluation failure
            InAppRepositoryProvider.getTrackingRepository(sdkInstance)
                .sendEvent(
                    NortaVanEventTrackingData(
                        eventName = "TRIGGER_TEST_INAPP_CONDITION_EVALUATION_FAIL",
                        nortaVanAttributes = nortaVanAttributes,
                        sdkStatus = sdkInstance.getSdkStatus(),
                    ),
                )

            // show campaigns
            InAppRepositoryProvider.getCampaignRepository(sdkInstance)
                .showCampaigns(context)
        } catch (ignored: Throwable) {
            sdkInstance.logger.log {
                "InApp_9.6.1_NortaVanEventHelper onTriggerEvaluationFailed(): "
            }
        }
    }

    /**
     * Returns at once, and the executor runs the body later, so tracking happens after the caller
     * has moved on.
     */
    fun trackActivityLaunch(context: Context) {
        TaskExecutor.getExecutor().execute {
            // One try wraps the whole loop, so an exception for one instance skips the remaining
            // instances in this pass.
            try {
                SdkInstanceRegistry.getInstances().forEach { (_, sdkInstance) ->
                    // refresh the test in-app cache while the meta sync is still pending
                    val isMetaSyncPending = !InAppRepositoryProvider.getCache(sdkInstance)
                        .hasSyncedMeta()
                    // For an instance whose cache has not synced meta, the repository is first
                    // updated from the local repository, before ACTIVITY_LAUNCHED is tracked for
                    // it.
                    if (isMetaSyncPending) {
                        sdkInstance.logger.log {
                            "InApp_9.6.1_NortaVanEventHelper trackActivityLaunchEvent(): Meta sync is pending, Updating Test InAppCache"
                        }
                        val localRepository = InAppRepositoryProvider.getLocalRepository(
                            ctx = context,
                            sdkInstance = sdkInstance,
                        )
                        InAppRepositoryProvider.getRepository(sdkInstance)
                            .update(localRepository)
                    }
                    sdkInstance.logger.log {
                        "InApp_9.6.1_NortaVanEventHelper trackActivityLaunchEvent(): Activity Launched"
                    }
                    trackNortaVanEvent(
                        sdkInstance,
                        NortaVanEventTrackingData(
                            eventName = "ACTIVITY_LAUNCHED",
                            sdkStatus = sdkInstance.getSdkStatus(),
                        ),
                    )
                }
            } catch (throwable: Throwable) {
                // Unlike the other catch blocks, this one passes the throwable to Logger.print.
                Logger.print(1, throwable) {
                    "InApp_9.6.1_NortaVanEventHelper trackActivityLaunchEvent():"
                }
            }
        }
    }

    /**
     * Shared sink for most events here. It logs the data's string form and calls track without
     * catching, so any exception reaches the caller.
     */
    fun trackNortaVanEvent(
        sdkInstance: SdkInstance,
        nortaVanEventTrackingData: NortaVanEventTrackingData,
    ) {
        sdkInstance.logger.log {
            "InApp_9.6.1_NortaVanEventHelper trackNortaVanEvent(): $nortaVanEventTrackingData"
        }
        InAppRepositoryProvider.getTrackingRepository(sdkInstance)
            .track(nortaVanEventTrackingData)
    }
}
