/*
 * Keeps one CampaignModuleCache per campaign module for an SDK instance and routes every read,
 * write and listener callback to it. A module must first be registered through
 * addModuleForCampaignEvaluation; every other method looks up its cache and throws
 * ModuleNotInitialisedException when the module has none. Each cache holds campaign paths, primary
 * and secondary event-to-campaign sets, pending events, pending campaign trigger points and an
 * isSynced flag. The notify methods forward results to the listener supplied at registration. The
 * map of caches is a plain mutable map with no locking in this class.
 */
package trigger.campaign

import app.campaigns2.CampaignCallback
import app.campaigns2.CampaignFailureReason
import app.campaigns2.CampaignModule
import app.campaigns2.CampaignPathInfo
import app.campaigns2.EnrichedEvent
import app.campaigns2.TriggerType
import app.model3.Event
import app.model3.SdkInstance
import com.moengage.trigger.evaluator.internal.exceptions.ModuleNotInitialisedException

internal class ModuleCacheManager(private val sdkInstance: SdkInstance) {

    private val tag = "TriggerEvaluator_2.2.2_ModuleCacheManager"

    /**
     * Entries are created or replaced only by addModuleForCampaignEvaluation, and no method here
     * removes an entry, so once registered a module stays registered.
     */
    private val moduleCaches = mutableMapOf<CampaignModule, CampaignModuleCache>()

    /**
     * The pending events are exposed as a Set by getPendingEvents, so adding an event equal to one
     * already held leaves the collection unchanged.
     */
    internal fun addEventToPendingEvents(module: CampaignModule, event: Event) {
        sdkInstance.logger.log { "$tag addEventToPendingEvents() : module = $module, event = $event" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        cache.pendingEvents.add(event)
    }

    internal fun addCampaignToPendingCampaigns(
        module: CampaignModule,
        campaignId: String,
        triggerPoint: TriggerType,
    ) {
        sdkInstance.logger.log {
            "$tag addCampaignToPendingCampaigns() : module = $module, campaignId = $campaignId," +
                " triggerPoint = $triggerPoint"
        }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Keyed by campaign id, so a second call for the same campaign overwrites the earlier
        // trigger type: adding "c1" with type A and then type B leaves only B.
        cache.triggerPoints[campaignId] = triggerPoint
    }

    internal fun isEvaluationPathAvailable(module: CampaignModule): Boolean {
        sdkInstance.logger.log { "$tag isEvaluationPathAvailable() : module = $module" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Reflects the flag set by updateEvaluationPathAvailableStatus; clearCache resets it to
        // false.
        return cache.isSynced
    }

    fun addCacheForCampaignPath(campaignPathInfo: CampaignPathInfo) {
        sdkInstance.logger.log { "$tag addCacheForCampaignPath() : ${campaignPathInfo.campaignId}" }
        // The target module is read from the path info itself rather than passed separately; how
        // the path is stored is left to CampaignModuleCache.addCampaignPath.
        val cache = moduleCaches[campaignPathInfo.campaignModule] ?: throw ModuleNotInitialisedException()
        cache.addCampaignPath(campaignPathInfo)
    }

    internal fun getCampaignsForPrimaryEvent(module: CampaignModule, eventName: String): Set<String> {
        sdkInstance.logger.log {
            "$tag getCampaignsForPrimaryEvent() : module = $module, event = $eventName"
        }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // An event with no mapped campaigns yields an empty set rather than null, so callers can
        // iterate the result without a check.
        return cache.primaryCampaigns[eventName] ?: emptySet()
    }

    internal fun getCampaignsForSecondaryEvent(
        module: CampaignModule,
        eventName: String,
    ): Set<String> {
        sdkInstance.logger.log {
            "$tag getCampaignsForSecondaryEvent() : module = $module, event = $eventName"
        }

        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Same lookup as the primary case, but against the secondary event index.
        return cache.secondaryCampaigns[eventName] ?: emptySet()
    }

    internal fun removeCampaignFromCache(module: CampaignModule, campaignId: String) {
        sdkInstance.logger.log {
            "$tag removeCampaignFromCache() : module = $module, campaignId = $campaignId"
        }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        cache.removeCampaign(campaignId)
    }

    internal fun addModuleForCampaignEvaluation(
        module: CampaignModule,
        campaignEvaluationListener: CampaignCallback,
    ) {
        sdkInstance.logger.log { "$tag addModuleForCampaignEvaluation() : module = $module" }
        // Registering a module again replaces its cache with a newly built one, discarding the old
        // paths, pending data, sync flag and listener.
        moduleCaches[module] = CampaignModuleCache(sdkInstance, campaignEvaluationListener)
    }

    internal fun getCampaignPath(module: CampaignModule, campaignId: String): CampaignPathInfo? {
        sdkInstance.logger.log {
            "$tag getCampaignPath() : module = $module, campaignId = $campaignId"
        }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Returns null when no path has been stored for that campaign id.
        return cache.campaignPaths[campaignId]
    }

    /**
     * Empties every collection and marks the module unsynced, but keeps the cache entry and its
     * listener, so later calls still work without re-registering.
     */
    internal fun clearCache(module: CampaignModule) {
        sdkInstance.logger.log { "$tag deleteCache() : module = $module" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        cache.primaryCampaigns.clear()
        cache.secondaryCampaigns.clear()
        cache.campaignPaths.clear()
        cache.triggerPoints.clear()
        cache.pendingEvents.clear()
        cache.isSynced = false
    }

    internal fun getCampaignPaths(module: CampaignModule): Map<String, CampaignPathInfo> {
        sdkInstance.logger.log { "$tag getCampaignPath() : module = $module" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Returns the cache's own map, not a copy, so a later clearCache also empties the map a
        // caller is holding.
        return cache.campaignPaths
    }

    internal fun updateEvaluationPathAvailableStatus(module: CampaignModule, isPathAvailable: Boolean) {
        sdkInstance.logger.log {
            "$tag updateEvaluationPathAvailableStatus() : module = $module, isPathAvailable = $isPathAvailable"
        }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Sets the flag read by isEvaluationPathAvailable.
        cache.isSynced = isPathAvailable
    }

    // called when campaigns have failed.
    internal fun notifyCampaignEvaluationFailed(
        module: CampaignModule,
        failureReason: CampaignFailureReason,
        campaignIds: Set<String>,
    ) {
        sdkInstance.logger.log {
            "$tag notifyCampaignEvaluationFailed() : module = $module, failureReason = $failureReason, " +
                "campaignIds = $campaignIds"
        }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // The listener is the one given when the module was registered; the reason and ids are
        // passed through unchanged.
        cache.evaluationListener.onCampaignFailed(failureReason, campaignIds)
    }

    // called when campaigns have failed
    internal fun notifyTriggerEvaluationFailed(
        module: CampaignModule,
        campaignIds: Map<String, EnrichedEvent>,
    ) {
        sdkInstance.logger.log { "$tag notifyTriggerEvaluationFailed() : module = $module, campaignIds = $campaignIds" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Hands the map of campaign ids to enriched events to the listener's onCampaignsLoaded
        // callback.
        cache.evaluationListener.onCampaignsLoaded(campaignIds)
    }

    // called when campaigns have been evaluated
    internal fun notifyCampaignEvaluationSuccess(
        module: CampaignModule,
        campaignIds: Map<String, Event>,
    ) {
        sdkInstance.logger.log { "$tag notifyCampaignEvaluationSuccess() : module = $module, campaignIds = $campaignIds" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Passes the map of eligible campaign ids to their triggering events to the listener's
        // onEligibleCampaigns.
        cache.evaluationListener.onEligibleCampaigns(campaignIds)
    }

    internal fun getPendingCampaigns(module: CampaignModule): Map<String, TriggerType> {
        sdkInstance.logger.log { "$tag getPendingCampaigns() : module = $module" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Returns the live trigger-point map, so removePendingCache afterwards empties what the
        // caller holds.
        return cache.triggerPoints
    }

    internal fun getPendingEvents(module: CampaignModule): Set<Event> {
        sdkInstance.logger.log { "$tag getPendingEvents() :" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        return cache.pendingEvents
    }

    /**
     * Clears only the pending trigger points and events; campaign paths, event indexes and the
     * sync flag stay, unlike clearCache.
     */
    internal fun removePendingCache(module: CampaignModule) {
        sdkInstance.logger.log { "$tag removePendingCache() : module = $module" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        cache.triggerPoints.clear()
        cache.pendingEvents.clear()
    }
}
