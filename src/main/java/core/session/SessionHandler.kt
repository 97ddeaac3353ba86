/*
 * Keeps one user session per SDK instance and moves it forward as lifecycle callbacks arrive:
 * activity start, app close, tracked events, notification clicks, and SDK enable or disable. The
 * constructor loads the stored session into `currentSession`, which every later decision reads.
 * Each decision either updates the session's traffic source or last interaction time in memory, or
 * batches and syncs pending data and then replaces the session. Source and creation paths run
 * under `lock`. The session is written to the repository when it is created and on app close.
 */
package core.session

import android.content.Context
import app.analytics2.Session
import app.analytics2.TrafficSource
import app.batch.CampaignTrackingMapper
import app.batch.TriggerPoint
import app.model3.ActivityMeta
import app.model3.Event
import app.model3.SdkInstance
import compliance.CrashRepositoryProvider
import compliance.SessionPolicy
import lifecycle.Continuation
import listener.ChangeType
import source.BuyBoxUiItem
import tasks.JobTask
import utils.Clock
import utils.CoreUtils
import utils.TitleViewModel
import java.util.UUID

internal class SessionHandler private constructor(
    private val appContext: Context,
    private val sdkInstance: SdkInstance,
) {
    internal companion object {
        /**
         * Holds one handler per `sdkInstance.meta.instanceId`, so every caller for the same
         * instance shares one `currentSession`.
         */
        private val sessions: MutableMap<String, SessionHandler> = mutableMapOf()
        fun getInstance(context: Context, sdkInstance: SdkInstance): SessionHandler {
            val appId = sdkInstance.meta.instanceId
            // The first lookup runs without the lock. The second lookup inside `synchronized`
            // stops two threads that both missed from each building a handler for the same id.
            return sessions[appId] ?: synchronized(SessionHandler::class.java) {
                sessions[appId] ?: SessionHandler(
                    context,
                    sdkInstance
                ).also {
                    sessions[appId] = it
                }
            }
        }
    }

    private val tag = "Core_SessionHandler"
    private val sessionPolicy = SessionPolicy()
    /**
     * Null means there is no session, either because none was stored or because it was deleted.
     */
    private var currentSession: Session? = null
    /**
     * Guards session replacement and source updates so that two paths cannot each create a session
     * for the same change.
     */
    private val lock = Any()

    init {
        // Starts from the session saved by an earlier run, which may be null.
        currentSession = CrashRepositoryProvider.getRepository(appContext, sdkInstance).getUserSession()
    }

    private fun updateUserSessionIfRequired(activity: ActivityMeta) {
        try {
            sdkInstance.logger.log {
                tag + " updateUserSessionIfRequired() : "
            }

            // Derives the traffic source from the started activity's metadata.
            val source = BuyBoxUiItem(sdkInstance).getTrafficSource(activity)

            sdkInstance.logger.log { "$tag updateUserSessionIfRequired() : Computed Source: $source" }

            updateSessionIfRequired(appContext, source)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                tag + " updateUserSessionIfRequired() : "
            }
        }
    }

    internal fun createNewSession() {
        sdkInstance.logger.log { "$tag createNewSession() : " }
        // Replaces the session directly with one that has no source, without batching or syncing
        // the previous session's data.
        createAndPersistNewSession(appContext, null)
    }

    internal fun deleteUserSession() {
        sdkInstance.logger.log { "$tag deleteUserSession() : " }

        // Clears the in-memory session first, then removes the stored copy.
        currentSession = null
        CrashRepositoryProvider.getRepository(appContext, sdkInstance).deleteUserSession()
    }

    internal fun getCurrentSession(): Session? {
        return currentSession
    }

    /**
     * Computes the traffic source of the started activity and updates the current session,
     * or creates a new one, as required.
     */
    internal fun onActivityStart(activityMeta: ActivityMeta) {
        sdkInstance.logger.log {
            "$tag onActivityStart() : Will try to process traffic information ${activityMeta.activityName}"
        }

        currentSession?.let {
            sdkInstance.logger.log { "$tag onActivityStart() : Existing session: $it" }
        }

        // The session is left untouched when the SDK is disabled or tracking is not allowed.
        if (!CoreUtils.isSdkEnabled(appContext, sdkInstance) ||
                !CoreUtils.isTrackingAllowed(appContext, sdkInstance)) {
            return
        }

        updateUserSessionIfRequired(activityMeta)
    }

    /**
     * When the app goes to the background, update the lastInteractionTime of the current
     * session and persist it.
     */
    internal fun onAppClose() {
        sdkInstance.logger.log { "$tag onAppClose() : " }

        if (!CoreUtils.isSdkEnabled(appContext, sdkInstance) ||
                !CoreUtils.isTrackingAllowed(appContext, sdkInstance)) {
            return
        }

        // Both steps do nothing if `currentSession` is null. Otherwise the time is stamped in
        // memory and then stored, so the next run sees the time the app went to the background.
        updateLastInteractionTime(Clock.currentMillis())
        persistSession(appContext, currentSession)
    }

    /**
     * Whenever an interactive event is tracked, this function will update the lastInteractionTime,
     * or create a new session if there is none or the current one has expired.
     */
    internal fun onEventTracked(event: Event) {
        try {
            sdkInstance.logger.log {
                "$tag onEventTracked() : Will update last interaction time if required. Datapoint: ${event.dataPoint}"
            }

            if (!CoreUtils.isSdkEnabled(appContext, sdkInstance) ||
                    !CoreUtils.isTrackingAllowed(appContext, sdkInstance)) {
                return
            }

            if (!event.isInteractiveEvent) {
                sdkInstance.logger.log { "$tag onEventTracked() : Non interactive event, return" }
                return
            }

            // User attribute updates do not count as interaction, so they neither extend nor
            // replace the session.
            if ("EVENT_ACTION_USER_ATTRIBUTE" == event.name) {
                sdkInstance.logger.log { "$tag onEventTracked() : User attribute tracked, return" }
                return
            }

            // If notification source is not processed and current session has expired
            // then create a new session without source
            if (!TitleViewModel.getInstanceState(sdkInstance).isSourceProcessed() &&
                    sessionPolicy.isSessionExpired(
                        currentSession?.lastInteractionTime ?: 0L,
                        sdkInstance.config.session.expiryTime,
                        Clock.currentMillis()
                    )) {
                sdkInstance.logger.log {
                    "$tag onEventTracked() : Source not processed yet, creating a new session."
                }
                batchPreviousDataAndCreateNewSession(appContext, null)
                return
            }

            // This runs after the source-not-processed branch, so that branch can still create a
            // session in the foreground. Other foreground events leave the session and its
            // interaction time unchanged.
            if (Continuation.isAppForeground()) {
                sdkInstance.logger.log { "$tag onEventTracked() : App is in foreground, return" }
                return
            }

            // The expiry check below dereferences `currentSession`, so the null case must return
            // first.
            if (currentSession == null) {
                sdkInstance.logger.log { "$tag onEventTracked() : No existing session, creating new one." }
                batchPreviousDataAndCreateNewSession(appContext, null)
                return
            }

            if (sessionPolicy.isSessionExpired(
                    currentSession!!.lastInteractionTime,
                    sdkInstance.config.session.expiryTime,
                    Clock.currentMillis()
                )) {
                sdkInstance.logger.log { "$tag onEventTracked() : Session expired." }
                batchPreviousDataAndCreateNewSession(appContext, null)
                return
            }

            // The new time is kept only in memory. It is stored on app close or with the next new
            // session.
            updateLastInteractionTime(Clock.currentMillis())
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag onEventTracked() : " }
        }
    }

    internal fun onNotificationClicked(source: TrafficSource?) {
        try {
            sdkInstance.logger.log { "$tag onNotificationClicked() : Source: $source" }

            if (!CoreUtils.isSdkEnabled(appContext, sdkInstance) ||
                    !CoreUtils.isTrackingAllowed(appContext, sdkInstance)) {
                return
            }

            updateSessionIfRequired(appContext, source)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag onNotificationClicked() : " }
        }
    }

    /**
     * Enqueues the source update of a notification click as a task of this instance.
     */
    internal fun onNotificationClickedForAnotherInstance(source: TrafficSource?) {
        sdkInstance.logger.log { "$tag onNotificationClickedForAnotherInstance() : " }

        // Defers the work to this instance's `dataHandler` as a named `JobTask`, which later runs
        // the regular `onNotificationClicked` path with its SDK and tracking checks.
        sdkInstance.dataHandler.execute(
            JobTask(
                "SOURCE_UPDATE_NOTIFICATION_CLICK",
                false
            ) { onNotificationClicked(source) })
    }

    /**
     * Delete saved session  when disabling SDK
     */
    internal fun onSdkDisabled() {
        sdkInstance.logger.log { "$tag onSdkDisabled() : " }
        deleteUserSession()
    }

    /**
     * If SDK has been enabled while the app is in the foreground, then create a new session.
     */
    internal fun onSdkEnabled() {
        sdkInstance.logger.log { "$tag onSdkEnabled() : " }

        // A session is created only when the app is already in the foreground.
        if (Continuation.isAppForeground()) {
            createAndPersistNewSession(appContext, null)
        }
    }

    /**
     * Create session using provided source and persist it into storage.
     */
    private fun createAndPersistNewSession(context: Context, currentSource: TrafficSource?): Session? {
        val session = createNewSession(currentSource)
        // `currentSession` is assigned before persisting and before `ChangeType.onSessionCreated`,
        // so code reached from the notification already sees the new session.
        currentSession = session
        sdkInstance.logger.log { "$tag createAndPersistNewSession() : $currentSession" }
        persistSession(context, session)
        ChangeType.onSessionCreated(sdkInstance, session)
        return currentSession
    }

    private fun batchPreviousDataAndCreateNewSession(context: Context, currentSource: TrafficSource?) {
        // Called from `updateSessionIfRequired` while `lock` is already held. JVM monitors are
        // reentrant, so this nested `synchronized` does not deadlock.
        synchronized(lock) {
            sdkInstance.logger.log {
                "$tag batchPreviousDataAndCreateNewSession() : Will batch data and create a new session."
            }
            // Pending data is batched and then synced with `USER_SESSION_EXPIRED` before the new
            // session replaces the old one.
            CampaignTrackingMapper.batchData(context, sdkInstance)
            CampaignTrackingMapper.syncData(
                context,
                sdkInstance,
                TriggerPoint.USER_SESSION_EXPIRED,
                true
            )
            createAndPersistNewSession(context, currentSource)
        }
    }

    private fun createNewSession(currentSource: TrafficSource?): Session {
        val currentTs = Clock.currentMillis()
        // Builds the session from a random UUID, the start time formatted by `Clock`, the given
        // source, and the same timestamp as raw millis.
        return Session(
            UUID.randomUUID().toString(),
            Clock.formatTime(currentTs),
            currentSource,
            currentTs
        )
    }

    private fun persistSession(context: Context, userSession: Session?) {
        // A null session is never written, so calling this with no session is a no-op.
        if (userSession != null) {
            CrashRepositoryProvider.getRepository(context, sdkInstance).storeUserSession(userSession)
        }
    }

    private fun updateLastInteractionTime(time: Long) {
        // Safe call: does nothing when there is no session, and the change is not persisted here.
        currentSession?.lastInteractionTime = time
    }

    /**
     * Updates the traffic source of the current session when the policy allows it. Otherwise a new
     * session is created if there is no session, the current one has expired or its source changed.
     */
    private fun updateSessionIfRequired(context: Context, currentSource: TrafficSource?) {
        synchronized(lock) {
            sdkInstance.logger.log { "$tag updateSessionIfRequired() : New source: $currentSource" }

            // With no session, a new one is created and carries the incoming source.
            if (currentSession == null) {
                sdkInstance.logger.log {
                    "$tag updateSessionIfRequired() : No saved session, creating a new session."
                }
                batchPreviousDataAndCreateNewSession(context, currentSource)
                return
            }

            sdkInstance.logger.log { "$tag updateSessionIfRequired() : Current Session: $currentSession" }

            // When the policy allows, the source is swapped in memory and the session is not
            // stored here. It reaches storage on app close.
            if (sessionPolicy.canUpdateSource(currentSession, Clock.currentMillis())) {
                sdkInstance.logger.log { "$tag updateSessionIfRequired() : updating traffic source" }
                // Update traffic source
                currentSession?.trafficSource = currentSource
                sdkInstance.logger.log { "$tag updateSessionIfRequired() : Updated Session: $currentSession" }
                return
            }

            sdkInstance.logger.log {
                "$tag updateSessionIfRequired() : Cannot update existing session, will create new session if required."
            }

            // Session expired, create a new session
            if (sessionPolicy.isSessionExpired(
                    currentSession?.lastInteractionTime ?: 0L,
                    sdkInstance.config.session.expiryTime,
                    Clock.currentMillis()
                )) {
                sdkInstance.logger.log {
                    "$tag updateSessionIfRequired() : Previous session expired, creating a new one."
                }
                batchPreviousDataAndCreateNewSession(context, currentSource)
                return
            }

            // Reached only when the source cannot be updated and the session has not expired.
            val sourceFromSession = currentSession?.trafficSource
            // Source changed, create a new session
            if (sessionPolicy.hasSourceChanged(sourceFromSession, currentSource)) {
                sdkInstance.logger.log {
                    "$tag updateSessionIfRequired() : Source changed, will create a new session"
                }
                // If the source has not changed, the existing session is kept as it is.
                batchPreviousDataAndCreateNewSession(context, currentSource)
            }
        }
    }
}
