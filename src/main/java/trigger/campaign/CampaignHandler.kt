/*
 * Keeps trigger paths for one campaign module and evaluates app events and scheduled checks
 * against them. createCampaignPaths or onSdkInitialised fill the module cache, from trigger JSON
 * or from the repository. Each then marks the module's evaluation path available and replays the
 * events and campaigns that were parked in pending lists while paths were missing.
 * onEventPerformed enriches an event and matches it against primary and then secondary path nodes,
 * and reports passed and failed campaigns through the cache manager. A matched path, or a campaign
 * queued by queueCampaignEvaluation, is judged by evaluateCampaignAndResetPathIfRequired, which
 * resets, deletes or keeps the path. Path changes are persisted through the repository, and
 * has-not-executed conditions get delayed WorkManager jobs.
 */
package trigger.campaign

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.campaigns2.CampaignFailureReason
import app.campaigns2.CampaignModule
import app.campaigns2.CampaignPathInfo
import app.campaigns2.EnrichedEvent
import app.campaigns2.PathResult
import app.campaigns2.TriggerCampaignData
import app.campaigns2.TriggerType
import app.model3.Event
import app.model3.SdkInstance
import com.moengage.trigger.evaluator.internal.exceptions.ModuleNotInitialisedException
import com.moengage.trigger.evaluator.internal.work.CampaignEvaluationWorker
import executor.JobTask
import extensions.toJsonObject
import platform.StorageFactory
import utils.AppStateUtils
import utils.Clock
import java.util.concurrent.TimeUnit

/**
 * State is split between the module cache (storage), which evaluation reads, and the repository,
 * to which path changes are written. Every public method except evaluateHasNotExecutedCampaign
 * hands its work to sdkInstance.taskHandler and returns.
 */
internal class CampaignHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val module: CampaignModule,
) {
    private val logTag = "TriggerEvaluator_2.2.2_CampaignHandler"

    /**
     * Serialises path evaluation. onEventPerformed holds it for the whole processing of an event,
     * while evaluateHasNotExecutedCampaign holds it only around the evaluate-and-reset step.
     */
    private val lock = Any()

    /**
     * Module cache manager for this SDK instance. It holds the cached paths, the pending events
     * and campaigns and the per-module path-available flag, and the success and failure notify
     * calls also go through it.
     */
    private val storage = TriggerEvaluatorRegistry.getModuleCacheManager(sdkInstance)

    /**
     * Syncs cache and repository with the given campaign list inside one job. New ids get a path,
     * known ids only get a changed expiry, and cached campaigns missing from the list are then
     * deleted. An empty list therefore removes every cached path of the module once the removal
     * job runs.
     */
    fun createCampaignPaths(campaignsData: List<TriggerCampaignData>) {
        sdkInstance.taskHandler.submit(
            JobTask("TAG_TRG_EVL_CAMPAIGN_PATH_CREATION", false) {
                try {
                    val repo = TriggerEvaluatorRegistry.getRepository(context, sdkInstance)
                    // Collects every incoming id, duplicates included, so removeNonActiveCampaigns
                    // can tell which cached paths are no longer wanted.
                    val campaignIds = mutableListOf<String>()
                    campaignsData.forEach { campaignData ->
                        campaignData.apply {
                            sdkInstance.logger.log(
                                message = {
                                    "$logTag updateCampaignsForEvaluation() : campaignId = $campaignId, trigger = $triggerJson, expiryTime = $expiryTime"
                                },
                            )

                            campaignIds.add(campaignId)

                            // A cached path keeps its node progress, and only a missing entry
                            // rebuilds nodes from triggerJson. If the same id appears twice in the
                            // list, the second copy finds the path the first one added.
                            val pathInfo = storage.getCampaignPath(module, campaignId)
                            if (pathInfo == null) {
                                sdkInstance.logger.log(
                                    message = { "$logTag updateCampaignsForEvaluation() : campaign not available, will add to evaluation list" },
                                )

                                val pathNodes = CampaignDao(sdkInstance).buildPathNodes(triggerJson)
                                sdkInstance.logger.log(
                                    message = { "$logTag updateCampaignsForEvaluation() : path built $pathNodes" },
                                )

                                // primaryEventTime -1 marks a path whose primary condition has not
                                // been met yet; resetCampaignPath writes the same value back.
                                val campaignPath =
                                    CampaignPathInfo(
                                        campaignModule = module,
                                        campaignId = campaignId,
                                        campaignExpiryTime = expiryTime,
                                        campaignPath = pathNodes,
                                        primaryEventTime = -1,
                                        secondaryPathTimeInterval = EvaluatorUtils.getTriggerWaitPeriod(triggerJson),
                                    )

                                // Written to both places so the path is usable at once and can be
                                // restored by onSdkInitialised on a later start.
                                storage.addCacheForCampaignPath(campaignPath)
                                repo.saveCampaignForModule(campaignPath)

                                sdkInstance.logger.log(
                                    message = { "$logTag updateCampaignsForEvaluation() : campaign added in evaluation list" },
                                )
                            } else if (pathInfo.campaignExpiryTime != expiryTime) {
                                sdkInstance.logger.log(
                                    message = {
                                        "$logTag updateCampaignsForEvaluation(): $campaignId already available in cache, will " +
                                            "update the expiry time"
                                    },
                                )
                                // Only the expiry changes; the nodes and their progress stay as
                                // they were even if triggerJson differs for this id.
                                pathInfo.campaignExpiryTime = expiryTime
                                repo.updateCampaignExpiry(
                                    pathInfo.campaignId,
                                    pathInfo.campaignExpiryTime,
                                )
                            } else {
                                sdkInstance.logger.log(message = { "$logTag updateCampaignsForEvaluation(): $campaignId already available in cache, ignoring campaign" })
                            }
                        }
                    }

                    sdkInstance.logger.log(
                        message = { "$logTag updateCampaignsForEvaluation() : all campaign added to list" },
                    )

                    // Runs after the loop so campaignIds holds the complete active list; the
                    // removal itself is submitted as its own job.
                    removeNonActiveCampaigns(campaignIds)
                    // Set before the replay so the resubmitted events and campaigns are evaluated
                    // by onEventPerformed and evaluateHasNotExecutedCampaign instead of being
                    // parked in the pending lists again.
                    storage.updateEvaluationPathAvailableStatus(module, true)
                    evaluatePendingEventsAndCampaigns()
                } catch (t: Throwable) {
                    // Any throwable ends the whole batch. Campaigns after the failing one, the
                    // removal of inactive paths and the pending replay are all skipped.
                    sdkInstance.logger.log(
                        logLevel = 1,
                        throwable = t,
                        message = { "$logTag updateCampaignsForEvaluation() : " },
                    )
                }
            },
        )
    }

    /**
     * Replays work that arrived while paths were unavailable, campaigns before events. Each item
     * is submitted as a new job, not evaluated here, so it runs under the same rules, and for
     * events under the same lock, as live calls.
     */
    private fun evaluatePendingEventsAndCampaigns() {
        sdkInstance.logger.log(
            message = { "$logTag evaluatePendingEventsAndCampaigns() : $module" },
        )
        try {
            // toMap copies the pending map before iteration, and the events below are copied with
            // toList, so removePendingCache can clear the originals without disturbing these
            // loops.
            storage.getPendingCampaigns(module).toMap().forEach { (campaignId, triggerPoint) ->
                sdkInstance.logger.log(
                    message = { "$logTag evaluatePendingEventsAndCampaigns() : processing $campaignId, $triggerPoint" },
                )
                queueCampaignEvaluation(campaignId, triggerPoint)
            }

            val pendingEventList = storage.getPendingEvents(module).toList()
            pendingEventList.forEach {
                sdkInstance.logger.log(
                    message = { "$logTag evaluatePendingEventsAndCampaigns() : processing $it" },
                )
                onEventPerformed(it)
            }

            // Cleared only after every copied item has been handed to a new job.
            storage.removePendingCache(module)
            sdkInstance.logger.log(
                message = { "$logTag evaluatePendingEventsAndCampaigns() : pending events and campaign evaluation completed" },
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                logLevel = 1,
                throwable = t,
                message = { "$logTag evaluatePendingEventsAndCampaigns() : " },
            )
        }
    }

    /**
     * Public entry for an app event. Inside the job and under lock, the event is either evaluated
     * at once or saved as pending, to be replayed later by evaluatePendingEventsAndCampaigns.
     */
    fun onEventPerformed(event: Event) {
        sdkInstance.taskHandler.submit(
            JobTask("TAG_TRG_EVL_EVENT_EVALUATION", false) {
                synchronized(lock) {
                    try {
                        sdkInstance.logger.log(
                            message = {
                                "$logTag onEventPerformed() : event = $event"
                            },
                        )

                        // This flag is set to true only by createCampaignPaths and
                        // onSdkInitialised in this class.
                        if (storage.isEvaluationPathAvailable(module)) {
                            // Matching uses an enriched copy: the event attributes as JSON plus
                            // platform and app info from platform storage and device info. The
                            // plain event is kept for reporting success.
                            val enrichedEvent = EnrichedEvent(
                                event.name,
                                EvaluatorUtils.addPlatformAndAppInfo(
                                    event.attributes.toJsonObject(),
                                    StorageFactory.getStorage(context),
                                    StorageFactory.getDeviceInfo(context),
                                ),
                            )

                            sdkInstance.logger.log(
                                message = {
                                    "$logTag onEventPerformed() : processing event $enrichedEvent"
                                },
                            )

                            // Primary matching runs first, so the secondary pass sees any path
                            // state that onPrimaryNodeMatched changed for the same event.
                            val (primaryConditionPassed, primaryFailedEvents) = processEventForPrimaryCondition(event, enrichedEvent)
                            val (secondaryConditionPassed, secondaryFailedEvents) = processEventForSecondaryCondition(enrichedEvent)
                            // Insertion order is kept. Because secondary results are put after
                            // primary ones, a campaign present in both ends with its secondary
                            // value, the primary event that began its path.
                            val totalCampaignsPassed = LinkedHashMap<String, Event>()
                            totalCampaignsPassed.putAll(primaryConditionPassed)
                            totalCampaignsPassed.putAll(secondaryConditionPassed)

                            // Failures are merged the same way; both sides map to the same
                            // enrichedEvent, so an id found in both collapses to one entry.
                            val campaignEvaluationFailed = LinkedHashMap<String, EnrichedEvent>()
                            campaignEvaluationFailed.putAll(primaryFailedEvents)
                            campaignEvaluationFailed.putAll(secondaryFailedEvents)

                            // Notifications are sent only for non-empty maps, so an event that
                            // touches no campaign produces no callback.
                            if (totalCampaignsPassed.isNotEmpty()) {
                                sdkInstance.logger.log(
                                    message = { "$logTag onEventPerformed() : successfully evaluated campaign - $totalCampaignsPassed" },
                                )
                                storage.notifyCampaignEvaluationSuccess(module, totalCampaignsPassed)
                            }

                            if (campaignEvaluationFailed.isNotEmpty()) {
                                sdkInstance.logger.log(
                                    message = { "$logTag onEventPerformed() : Trigger Evaluation failed evaluated campaign - $campaignEvaluationFailed" },
                                )
                                storage.notifyTriggerEvaluationFailed(module, campaignEvaluationFailed)
                            }
                        } else {
                            sdkInstance.logger.log(
                                message = { "$logTag onEventPerformed() : path not ready for evaluation, adding event to pending list" },
                            )
                            // Stored as the raw Event; enrichment happens when it is replayed
                            // through onEventPerformed.
                            storage.addEventToPendingEvents(module, event)
                        }
                        sdkInstance.logger.log(
                            message = { "$logTag onEventPerformed() : $event evaluation completed" },
                        )
                    } catch (t: Throwable) {
                        sdkInstance.logger.log(
                            logLevel = 1,
                            throwable = t,
                            message = { "$logTag onEventPerformed() : " },
                        )
                    }
                }
            },
        )
    }

    /**
     * Runs evaluateHasNotExecutedCampaign as a job of its own; evaluatePendingEventsAndCampaigns
     * replays pending campaigns through this method.
     */
    fun queueCampaignEvaluation(
        campaignId: String,
        triggerPoint: TriggerType,
    ) {
        sdkInstance.taskHandler.submit(
            JobTask("TAG_TRG_EVL_CAMPAIGN_EVALUATION", false) {
                evaluateHasNotExecutedCampaign(campaignId, triggerPoint)
            },
        )
    }

    /**
     * Checks every campaign whose primary event has this name. It returns the campaigns completed
     * by this event, mapped to the event, and those whose node evaluation flagged a failure,
     * mapped to the enriched event. A matched primary node that does not complete the campaign
     * starts its secondary phase through onPrimaryNodeMatched.
     */
    @Throws(ModuleNotInitialisedException::class)
    private fun processEventForPrimaryCondition(
        event: Event,
        enrichedEvent: EnrichedEvent,
    ): Pair<MutableMap<String, Event>, MutableMap<String, EnrichedEvent>> {
        sdkInstance.logger.log(
            message = {
                "$logTag processEventForPrimaryCondition() : "
            },
        )

        val campaignPassed: MutableMap<String, Event> = mutableMapOf()
        val campaignFailed: MutableMap<String, EnrichedEvent> = mutableMapOf()
        val campaignDao = CampaignDao(sdkInstance)

        val isEvaluationFailedCampaigns =
            storage.getCampaignsForPrimaryEvent(module, enrichedEvent.name)

        sdkInstance.logger.log(
            message = {
                "$logTag processEventForPrimaryCondition() : processing primary campaigns "
            },
        )

        for (campaignId in isEvaluationFailedCampaigns) {
            sdkInstance.logger.log(
                message = {
                    "$logTag processEventForPrimaryCondition() : campaignId = $campaignId"
                },
            )

            val pathInfo = storage.getCampaignPath(module, campaignId)
            // A listed campaign without a cached path is skipped and appears in neither result
            // map.
            pathInfo ?: continue
            val (primaryNodeMatched, failedEvent) = campaignDao.evaluatePrimaryNodes(
                pathInfo.campaignPath,
                enrichedEvent,
            )

            // Compared with true, so null and false both mean no failure. A campaign can be
            // recorded as failed and still be handled as matched below.
            if (failedEvent == true) {
                campaignFailed[campaignId] = enrichedEvent
            }

            if (primaryNodeMatched) {
                sdkInstance.logger.log(
                    message = {
                        "$logTag processEventForPrimaryCondition() : node marked"
                    },
                )

                val evaluationSuccess =
                    evaluateCampaignAndResetPathIfRequired(pathInfo, TriggerType.EVENT_PERFORMED)
                if (evaluationSuccess) {
                    sdkInstance.logger.log(
                        message = {
                            "$logTag processEventForPrimaryCondition() : campaign evaluation success"
                        },
                    )
                    // The path was already reset inside evaluateCampaignAndResetPathIfRequired, so
                    // the next primary event starts a fresh run.
                    campaignPassed[campaignId] = event
                } else {
                    sdkInstance.logger.log(
                        message = {
                            "$logTag processEventForPrimaryCondition() : campaign evaluation failed"
                        },
                    )
                    // Not completed on this event, so this event becomes the path's primary event
                    // and the secondary phase starts from it.
                    onPrimaryNodeMatched(pathInfo, event, enrichedEvent)
                }
            }
        }
        return campaignPassed to campaignFailed
    }

    /**
     * Same pass for campaigns whose secondary nodes wait for this event name. A success is
     * reported with the path's last primary event rather than the current one. A match that does
     * not complete the campaign is only persisted, leaving primaryEventTime unchanged.
     */
    @Throws(ModuleNotInitialisedException::class)
    private fun processEventForSecondaryCondition(
        enrichedEvent: EnrichedEvent,
    ): Pair<MutableMap<String, Event>, MutableMap<String, EnrichedEvent>> {
        sdkInstance.logger.log(
            message = {
                "$logTag processEventForSecondaryCondition() : "
            },
        )
        val campaignPassed: MutableMap<String, Event> = mutableMapOf()
        val campaignFailed: MutableMap<String, EnrichedEvent> = mutableMapOf()
        val campaignDao = CampaignDao(sdkInstance)

        val isEvaluationFailedCampaigns =
            storage.getCampaignsForSecondaryEvent(module, enrichedEvent.name)

        for (campaignId in isEvaluationFailedCampaigns) {
            sdkInstance.logger.log(
                message = {
                    "$logTag processEventForSecondaryCondition() : campaignId = $campaignId"
                },
            )

            val pathInfo = storage.getCampaignPath(module, campaignId)
            pathInfo ?: continue
            val (secondaryNodeMatched, failedEvent) = campaignDao.evaluateSecondaryNodes(
                pathInfo.campaignPath,
                enrichedEvent,
            )

            if (failedEvent == true) {
                campaignFailed[campaignId] = enrichedEvent
            }

            if (secondaryNodeMatched) {
                sdkInstance.logger.log(
                    message = {
                        "$logTag processEventForSecondaryCondition() : secondary nodes marked"
                    },
                )

                val evaluationSuccess =
                    evaluateCampaignAndResetPathIfRequired(pathInfo, TriggerType.EVENT_PERFORMED)
                if (evaluationSuccess) {
                    sdkInstance.logger.log(
                        message = {
                            "$logTag processEventForSecondaryCondition() : campaign evaluation success"
                        },
                    )
                    // resetCampaignPath does not touch lastPerformedPrimaryEvent, so it is still
                    // readable after the success reset. When it is null, the campaign is left out
                    // of the passed map although its path was reset.
                    pathInfo.lastPerformedPrimaryEvent?.let {
                        campaignPassed[campaignId] = it
                    }
                } else {
                    sdkInstance.logger.log(
                        message = {
                            "$logTag processEventForSecondaryCondition() : will save the path"
                        },
                    )
                    // Persists the path so the node progress recorded by evaluateSecondaryNodes is
                    // restored by onSdkInitialised.
                    val repo = TriggerEvaluatorRegistry.getRepository(context, sdkInstance)
                    repo.saveCampaignForModule(pathInfo)
                }
            }
        }
        return campaignPassed to campaignFailed
    }

    /**
     * Restores the module's active paths from the repository into the cache and resets those whose
     * secondary window has expired. It then marks the module ready, reports the expired ids and
     * replays pending work.
     */
    fun onSdkInitialised() {
        sdkInstance.taskHandler.submit(
            JobTask("TAG_TRG_EVL_MODULE_INITIALISATION", false) {
                try {
                    sdkInstance.logger.log(
                        message = { "$logTag onSdkInitialised() : $module" },
                    )

                    val campaignList = TriggerEvaluatorRegistry
                        .getRepository(context, sdkInstance)
                        .getActiveCampaignPaths(module)

                    val triggerEvaluator = TriggerEvaluator(sdkInstance)
                    val expiredCampaignId = mutableSetOf<String>()
                    campaignList.forEach {
                        sdkInstance.logger.log(
                            message = { "$logTag onSdkInitialised() : processing $it" },
                        )
                        // An expired path is reset and persisted before being cached, so it waits
                        // for a new primary event; its id is reported once below.
                        if (triggerEvaluator.hasSecondaryPathExpired(it)) {
                            sdkInstance.logger.log(
                                message = { "$logTag onSdkInitialised() : secondary path expired" },
                            )

                            expiredCampaignId.add(it.campaignId)
                            resetCampaignPath(it)
                        }
                        // Every loaded path is cached, reset or not.
                        storage.addCacheForCampaignPath(it)
                    }

                    // Readiness is set before the failure notice and the replay, in the same order
                    // as in createCampaignPaths.
                    storage.updateEvaluationPathAvailableStatus(module, true)
                    if (expiredCampaignId.isNotEmpty()) {
                        storage.notifyCampaignEvaluationFailed(
                            module,
                            CampaignFailureReason.SECONDARY_PATH_TIME_EXPIRED,
                            expiredCampaignId,
                        )
                    }

                    evaluatePendingEventsAndCampaigns()

                    sdkInstance.logger.log(
                        message = { "$logTag onSdkInitialised() : initialisation setup for $module completed" },
                    )
                } catch (t: Throwable) {
                    sdkInstance.logger.log(
                        logLevel = 1,
                        throwable = t,
                        message = { "$logTag onSdkInitialised() : " },
                    )
                }
            },
        )
    }

    /**
     * Deletes cached paths whose id is not in activeCampaignIds, cancelling their work and
     * removing them from cache and repository. Only paths present in the cache are checked.
     */
    private fun removeNonActiveCampaigns(activeCampaignIds: List<String>) {
        sdkInstance.logger.log(
            message = {
                "$logTag removeNonActiveCampaign() : $activeCampaignIds"
            },
        )

        sdkInstance.taskHandler.submit(
            JobTask("TAG_TRG_EVL_DELETE_EXPIRED_CAMPAIGN_PATH", false) {
                try {
                    val campaignPaths = storage.getCampaignPaths(module)
                    // Deletion happens after the scan, so the cache is not changed while its paths
                    // are being iterated.
                    val nonActiveCampaigns = mutableListOf<CampaignPathInfo>()
                    campaignPaths.forEach {
                        if (!activeCampaignIds.contains(it.key)) {
                            nonActiveCampaigns.add(it.value)
                        }
                    }

                    sdkInstance.logger.log(
                        message = {
                            "$logTag removeNonActiveCampaign() : non-active campaigns $nonActiveCampaigns"
                        },
                    )

                    nonActiveCampaigns.forEach {
                        deleteCampaignPath(it)
                    }
                } catch (t: Throwable) {
                    sdkInstance.logger.log(
                        logLevel = 1,
                        throwable = t,
                        message = { "$logTag removeNonActiveCampaign() : " },
                    )
                }
            },
        )
    }

    /**
     * Evaluates one campaign with the given trigger point. If paths are not ready, the campaign is
     * parked together with its trigger point; an id without a cached path is only logged. Only the
     * evaluate-and-reset call holds lock, so the lookup and the success notice run outside it.
     */
    fun evaluateHasNotExecutedCampaign(
        campaignId: String,
        triggerPoint: TriggerType,
    ) {
        try {
            sdkInstance.logger.log(
                message = {
                    "$logTag evaluateHasNotExecutedCampaign() : campaignId = $campaignId"
                },
            )

            val isEvaluationPathAvailable = storage.isEvaluationPathAvailable(module)

            if (isEvaluationPathAvailable) {
                sdkInstance.logger.log(
                    message = {
                        "$logTag evaluateHasNotExecutedCampaign() : processing campaign"
                    },
                )

                val campaignPathInfo = storage.getCampaignPath(module, campaignId)
                if (campaignPathInfo != null) {
                    val evaluationSuccess =
                        synchronized(lock) { evaluateCampaignAndResetPathIfRequired(campaignPathInfo, triggerPoint) }
                    if (evaluationSuccess) {
                        sdkInstance.logger.log(
                            message = {
                                "$logTag evaluateHasNotExecutedCampaign() : evaluation success"
                            },
                        )

                        // Success is reported against the primary event stored by
                        // onPrimaryNodeMatched; with no stored primary event nothing is reported.
                        campaignPathInfo.lastPerformedPrimaryEvent?.let {
                            storage.notifyCampaignEvaluationSuccess(
                                module,
                                mapOf(campaignId to it),
                            )
                        }
                    }
                }
                sdkInstance.logger.log(
                    message = { "$logTag evaluateHasNotExecutedCampaign() : evaluation completed" },
                )
            } else {
                sdkInstance.logger.log(
                    message = {
                        "$logTag evaluateHasNotExecutedCampaign() : campaign path not available," +
                            " adding to pending list"
                    },
                )
                storage.addCampaignToPendingCampaigns(module, campaignId, triggerPoint)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                logLevel = 1,
                throwable = t,
                message = { "$logTag evaluateHasNotExecutedCampaign() : " },
            )
        }
    }

    /**
     * Schedules one delayed CampaignEvaluationWorker run carrying the campaign id, module and app
     * id. Unique work is named by campaignId with REPLACE, so a new match for the same campaign
     * replaces the pending run instead of adding a second one. Cancellation elsewhere uses the tag
     * from buildCampaignKey, and a failure to enqueue is only logged.
     */
    private fun scheduleHasNotProcessing(
        campaignId: String,
        durationInMillis: Long,
    ) {
        sdkInstance.logger.log(
            message = {
                "$logTag scheduleHasNotProcessing() : campaignId = $campaignId, duration = $durationInMillis"
            },
        )

        try {
            sdkInstance.logger.log(
                message = { "$logTag scheduleHasNotProcessing() : job scheduled for $campaignId" },
            )

            val data =
                Data.Builder()
                    .putString("campaign_id", campaignId)
                    .putString("campaign_module", module.toString())
                    .putString("moe_app_id", sdkInstance.meta.appId)
                    .build()

            // For example, durationInMillis = 3_600_000 gives an initial delay of 3_600_000 ms,
            // one hour, counted from enqueueing.
            val request = OneTimeWorkRequest.Builder(CampaignEvaluationWorker::class.java)
                .setInitialDelay(durationInMillis, TimeUnit.MILLISECONDS)
                .addTag(EvaluatorUtils.buildCampaignKey(sdkInstance, campaignId))
                .setInputData(data)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(campaignId, ExistingWorkPolicy.REPLACE, request)
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                logLevel = 1,
                throwable = t,
                message = { "$logTag scheduleHasNotProcessing() : " },
            )
        }
    }

    /**
     * Starts the secondary phase. It stamps the primary time and event, marks the nodes matching
     * enrichedEvent, clears progress on the nodes after the first one, schedules the has-not check
     * when needed and persists the path. It is called only from processEventForPrimaryCondition,
     * which runs under lock.
     */
    private fun onPrimaryNodeMatched(
        pathInfo: CampaignPathInfo,
        event: Event,
        enrichedEvent: EnrichedEvent,
    ) {
        sdkInstance.logger.log(
            message = {
                "$logTag onPrimaryNodeMatched() : "
            },
        )

        val repo = TriggerEvaluatorRegistry.getRepository(context, sdkInstance)
        val campaignDao = CampaignDao(sdkInstance)

        // reset trigger time.
        pathInfo.primaryEventTime = Clock.currentTimeMillis()
        // This stored event is what evaluateHasNotExecutedCampaign and the secondary pass report
        // when the campaign later succeeds.
        pathInfo.lastPerformedPrimaryEvent = event

        campaignDao.updatePathNodes(pathInfo.campaignPath, enrichedEvent)

        // resetting secondary path nodes
        if (pathInfo.campaignPath.isNotEmpty()) {
            // Only the nextNodes of the first path node are reset, so secondary progress from an
            // earlier primary event does not carry into the new window; an empty path skips this.
            campaignDao.resetPath(pathInfo.campaignPath.first().nextNodes)
        }

        // if path has hasNotExecuted event then schedule the evaluation job
        if (campaignDao.hasNotExecutedEvent(pathInfo.campaignPath)) {
            sdkInstance.logger.log(
                message = { "$logTag onPrimaryNodeMatched() : path contain hasNot executed event" },
            )
            // Every new primary match calls this again, and REPLACE restarts the delay from the
            // current time.
            scheduleHasNotProcessing(
                pathInfo.campaignId,
                pathInfo.allowedDurationForSecondaryCondition,
            )
        }

        // persisting the updated path
        repo.saveCampaignForModule(pathInfo)
        sdkInstance.logger.log(
            message = { "$logTag onPrimaryNodeMatched() : primary node reset completed" },
        )
    }

    /**
     * Removes every path of the module. Scheduled work is cancelled for each persisted id, then
     * the repository and the cache are cleared. Ids are read before clearModuleCampaigns because
     * the cleared repository could no longer supply them, and the path-available flag is not
     * changed here.
     */
    fun deleteAllCampaignPaths() {
        sdkInstance.logger.log(
            message = {
                "$logTag deleteAllCampaignPaths() : "
            },
        )
        sdkInstance.taskHandler.submitTask {
            try {
                sdkInstance.logger.log(
                    message = {
                        "$logTag deleteAllCampaignPaths() : deleting campaigns & cancelling th scheduled job"
                    },
                )

                val repo = TriggerEvaluatorRegistry.getRepository(context, sdkInstance)
                val campaignIds = repo.getCampaignIds(module)
                campaignIds.forEach {
                    AppStateUtils.cancelWorkByTag(
                        context,
                        EvaluatorUtils.buildCampaignKey(sdkInstance, it),
                    )
                }
                repo.clearModuleCampaigns(module)
                storage.clearCache(module)

                sdkInstance.logger.log(
                    message = {
                        "$logTag deleteAllCampaignPaths() : campaigns deleted"
                    },
                )
            } catch (t: Throwable) {
                sdkInstance.logger.log(
                    logLevel = 1,
                    throwable = t,
                    message = { "$logTag deleteAllCampaignPaths() : " },
                )
            }
        }
    }

    /**
     * Removes one campaign entirely: its scheduled work by tag, its cache entry and its repository
     * entry. It is used for campaigns dropped from the active list and for CAMPAIGN_EXPIRED
     * results.
     */
    @Throws(ModuleNotInitialisedException::class)
    private fun deleteCampaignPath(pathInfo: CampaignPathInfo) {
        sdkInstance.logger.log(
            message = {
                "$logTag deleteCampaignPath() : ${pathInfo.campaignId} deleting data's"
            },
        )

        AppStateUtils.cancelWorkByTag(
            context,
            EvaluatorUtils.buildCampaignKey(sdkInstance, pathInfo.campaignId),
        )
        storage.removeCampaignFromCache(module, pathInfo.campaignId)
        TriggerEvaluatorRegistry
            .getRepository(context, sdkInstance)
            .deleteCampaign(pathInfo.campaignId)
    }

    /**
     * Returns a path to its initial state: cancels pending has-not work, sets primaryEventTime
     * back to -1, clears node progress and persists it. The campaign stays cached and active, and
     * lastPerformedPrimaryEvent is left as it is.
     */
    private fun resetCampaignPath(pathInfo: CampaignPathInfo) {
        sdkInstance.logger.log(
            message = {
                "$logTag resetCampaignPath() : "
            },
        )
        AppStateUtils.cancelWorkByTag(
            context,
            EvaluatorUtils.buildCampaignKey(sdkInstance, pathInfo.campaignId),
        )
        pathInfo.primaryEventTime = -1
        CampaignDao(sdkInstance).resetPath(pathInfo.campaignPath)

        TriggerEvaluatorRegistry
            .getRepository(context, sdkInstance)
            .saveCampaignForModule(pathInfo)

        sdkInstance.logger.log(
            message = { "$logTag resetCampaignPath() : path reset completed" },
        )
    }

    /**
     * Turns the TriggerEvaluator result into path maintenance and a Boolean, and only SUCCESS
     * returns true. Success and secondary expiry reset the path, and campaign expiry deletes it.
     * Both expiries send a failure notice for this one id, while PATH_NOT_COMPLETED leaves the
     * path untouched.
     */
    @Throws(ModuleNotInitialisedException::class)
    private fun evaluateCampaignAndResetPathIfRequired(
        campaignPathInfo: CampaignPathInfo,
        triggerPoint: TriggerType,
    ): Boolean {
        sdkInstance.logger.log(
            message = { "$logTag evaluateCampaignAndResetPathIfRequired() : $campaignPathInfo, $triggerPoint" },
        )
        // The when is the return value and has no else branch, so it must cover every PathResult
        // case; a new case needs its own branch here.
        return when (TriggerEvaluator(sdkInstance).evaluateCampaign(triggerPoint, campaignPathInfo)) {
            PathResult.SUCCESS -> {
                sdkInstance.logger.log(
                    message = { "$logTag evaluateCampaignAndResetPathIfRequired() : success" },
                )
                // Reset so the same campaign can be completed again by a later primary event.
                resetCampaignPath(campaignPathInfo)
                true
            }
            PathResult.CAMPAIGN_EXPIRED -> {
                sdkInstance.logger.log(
                    message = { "$logTag evaluateCampaignAndResetPathIfRequired() : campaign expired" },
                )
                deleteCampaignPath(campaignPathInfo)
                storage.notifyCampaignEvaluationFailed(
                    module,
                    CampaignFailureReason.CAMPAIGN_EXPIRED,
                    setOf(campaignPathInfo.campaignId),
                )
                false
            }
            PathResult.SECONDARY_PATH_EXPIRED -> {
                sdkInstance.logger.log(
                    message = { "$logTag evaluateCampaignAndResetPathIfRequired() : path expired" },
                )
                // Reset rather than deleted, so the campaign can still trigger from a new primary
                // event.
                resetCampaignPath(campaignPathInfo)
                storage.notifyCampaignEvaluationFailed(
                    module,
                    CampaignFailureReason.SECONDARY_PATH_TIME_EXPIRED,
                    setOf(campaignPathInfo.campaignId),
                )
                false
            }
            PathResult.PATH_NOT_COMPLETED -> {
                sdkInstance.logger.log(
                    message = { "$logTag evaluateCampaignAndResetPathIfRequired() : path not completed" },
                )

                false
            }
        }
    }
}
