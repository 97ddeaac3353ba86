package app.inapp2

import android.content.Context
import compliance.CoreUtils
import app.identifiers.Identifiers
import app.identity.AgentFactory
import app.model3.SdkInstance
import app.sync.SyncType
import app.userstate.UserStateData
import app.utils.AppStateUtils
import app.utils.Clock
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import inapp.model.ApiError
import inapp.model.NortaVanMeta
import nortavan.NortaVanEventHelper

class MetaSyncManager(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.6.1_MetaSyncManager"

    /**
     * Guards all sync state below; syncMeta holds it for the whole sync, so a second caller blocks
     * until the running sync and any queued follow-ups finish.
     */
    private val lock = Any()
    private var syncInProgress = false
    private var syncCompleted = false
    private var syncSuccessful = false
    /**
     * Immediate requests that arrive while syncInProgress is true; drained oldest first, one per
     * finished sync.
     */
    private val pendingImmediateSyncs = mutableListOf<UserStateData>()
    private var lastNortaVanMeta: NortaVanMeta? = null
    
    private var uid: String? = null
    private var identities: Map<String, String>? = emptyMap()

    /**
     * To sync IN-APP meta, immediately for changed user state or when a server sync is required.
     * @param context The context
     * @param syncType Determines the type of sync operation (e.g. IMMEDIATE)
     * @param userStateData Optional state data for immediate sync operations
     * @param onMetaSyncSuccess Callback when sync completes successfully
     * @param onMetaSyncFailed Callback when sync fails
     */
    fun syncMeta(
        context: Context,
        syncType: SyncType,
        userStateData: UserStateData?,
        onMetaSyncSuccess: (Context) -> Unit,
        onMetaSyncFailed: (Context) -> Unit
    ) {
        synchronized(lock) {
            sdkInstance.logger.log { "$tag syncMeta() : $userStateData, syncType: $syncType" }
            
            // An IMMEDIATE request without state data falls through to the interval-based path
            // below.
            if (syncType == SyncType.IMMEDIATE && userStateData != null) {
                // Only true here on a re-entrant call on the same thread, since the lock is held
                // for the whole sync; requests queued this way run after the current one.
                if (syncInProgress) {
                    sdkInstance.logger.log(4) {
                        "$tag syncMeta(): Sync already in progress, adding to pendingImmediateSyncs"
                    }
                    pendingImmediateSyncs.add(userStateData)
                    sdkInstance.logger.log(4) {
                        "$tag syncMeta(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}"
                    }
                }
                else if (isUserStateChanged(uid, identities, userStateData)) {
                    uid = userStateData.preferences?.getString("uid")
                    identities = userStateData.preferences?.getMap("identities")
                    performSync(context, AgentFactory.identifiersFrom(userStateData), onMetaSyncSuccess, onMetaSyncFailed)
                } else {
                    sdkInstance.logger.log(4) {
                        "$tag syncMeta(): user identifiers are unchanged, cancelling sync with $syncType"
                    }
                    // Even when this request is skipped, the queue is still drained, and
                    // syncInProgress is cleared once it is empty.
                    triggerPendingSync(context, syncType, onMetaSyncSuccess, onMetaSyncFailed)
                }
            } else {
                sdkInstance.logger.log { "$tag syncMeta() : will try syncing meta" }
                val repo = InAppRepositoryProvider.repository(context, sdkInstance)
                val currentMeta = repo.nortaVanMeta()
                
                // Requests with no successful sync, an expired interval or changed test meta go to
                // the server; otherwise the call does nothing and neither callback runs.
                if (isServerSyncRequired(
                        repo.lastSyncTime(), 
                        Clock.now(), 
                        repo.apiSyncInterval(), 
                        isSyncSuccessful(), 
                        currentMeta
                    )
                ) {
                    fetchIdentitiesAndSync(context, onMetaSyncSuccess, onMetaSyncFailed)
                }
            }
        }
    }
    
    /**
     * Performs the actual meta sync operation with the provided identifiers
     */
    private fun performSync(
        context: Context,
        identifiers: Identifiers,
        onMetaSyncSuccess: (Context) -> Unit,
        onMetaSyncFailed: (Context) -> Unit
    ) {
        try {
            sdkInstance.logger.log {
                "$tag syncMeta() :  identifiers: $identifiers "
            }
            // Set before any repository call so a nested immediate request is queued rather than
            // started in parallel.
            syncInProgress = true
            val repo = InAppRepositoryProvider.repository(context, sdkInstance)
            val nortaVanMeta = repo.nortaVanMeta()
            repo.updateMeta(
                AppStateUtils.appId(context),
                AppStateUtils.appVersion(context),
                CoreUtils.deviceId(context, sdkInstance),
                identifiers,
                nortaVanMeta
            )
            repo.commit()
            repo.markSynced()
            val storeProvider = InAppRepositoryProvider.store(context, sdkInstance)
            storeProvider.flush()
            syncSuccessful = true
            // Clears syncInProgress before the success callback; the finally block later decides
            // whether a queued request keeps the chain going.
            resetSyncStatus()
            // Recorded only on success, so a failed sync leaves the old value and
            // isServerSyncRequired keeps reporting a change.
            lastNortaVanMeta = nortaVanMeta
            onMetaSyncSuccess(context)
        } catch (e: Throwable) {
            when (e) {
                is NetworkRequestFailedException -> {
                    sdkInstance.logger.log(1, e) {
                        "$tag syncMeta() : Meta Sync API Failed"
                    }
                    val apiError = ApiError(
                        "TEST_INAPP_META_SYNC_FAIL",
                        details = errorDetails(sdkInstance)
                    )
                    NortaVanEventHelper.trackNortaVanEvent2(
                        sdkInstance,
                        apiError
                    )
                }
                is NetworkRequestDisabledException -> sdkInstance.logger.log(1) {
                    "$tag syncMeta() : Account or SDK Disabled."
                }
                else -> sdkInstance.logger.log(1, e) {
                    "$tag syncMeta() : "
                }
            }
            // Every failure type is recorded as unsuccessful, including disabled account or SDK,
            // so the next interval check forces another attempt.
            syncSuccessful = false
            resetSyncStatus()
            onMetaSyncFailed(context)
        } finally {
            // Runs after both success and failure, so queued requests are never dropped by an
            // exception. Each queued entry re-enters syncMeta, making the chain recursive with one
            // level per entry.
            triggerPendingSync(context, SyncType.IMMEDIATE, onMetaSyncSuccess, onMetaSyncFailed)
        }
    }
    
    /**
     * Checks pending sync requests and processes them if available
     */
    private fun triggerPendingSync(
        context: Context,
        syncType: SyncType,
        onMetaSyncSuccess: (Context) -> Unit,
        onMetaSyncFailed: (Context) -> Unit
    ) {
        try {
            sdkInstance.logger.log {
                "$tag triggerPendingSync(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}"
            }
            when {
                pendingImmediateSyncs.isNotEmpty() -> {
                    val pendingSyncData = pendingImmediateSyncs.removeAt(0)
                    syncMeta(context, syncType, pendingSyncData, onMetaSyncSuccess, onMetaSyncFailed)
                }
                else -> {
                    syncInProgress = false
                    syncCompleted = true
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag triggerPendingSync(): "
            }
        }
    }

    /**
     * Fetches current user identities and performs sync
     */
    private fun fetchIdentitiesAndSync(
        context: Context,
        onMetaSyncSuccess: (Context) -> Unit,
        onMetaSyncFailed: (Context) -> Unit
    ) {
        sdkInstance.logger.log(4) {
            "$tag fetchUserIdentitiesAndSyncMeta():"
        }
        // Stored so the next IMMEDIATE request can compare against the identity used by this sync.
        identities = CoreUtils.userIdentities(context, sdkInstance)
        uid = CoreUtils.userUid(context, sdkInstance)
        sdkInstance.logger.log(4) {
            "$tag fetchUserIdentitiesAndSyncMeta(): user identity: $identities, uid: $uid"
        }
        performSync(
            context, 
            Identifiers(uid, identities), 
            onMetaSyncSuccess, 
            onMetaSyncFailed
        )
    }

    /**
     * Resets the sync state after completing a sync operation
     */
    private fun resetSyncStatus() {
        syncInProgress = false
        syncCompleted = true
    }

    fun resetMetaSyncStatus() {
        sdkInstance.logger.log {
            "$tag resetMetaSyncStatus() : Reset InApp Meta sync status"
        }
        // Forces the next interval-based syncMeta to contact the server because isSyncSuccessful
        // turns false; uid and identities become null, so almost any later user state counts as
        // changed.
        synchronized(lock) {
            syncCompleted = false
            syncSuccessful = false
            uid = null
            identities = null
        }
    }


    /**
     * Checks if user state has changed compared to provided comparison values
     * @param previousUid UID to compare against current state
     * @param previousIdentities User identifiers to compare against current state
     * @param userStateData Current user state
     * @return True if user state has changed, false otherwise
     */
    fun isUserStateChanged(
        previousUid: String?,
        previousIdentities: Map<String, String>?,
        userStateData: UserStateData?
    ): Boolean {
        val currentIdentities: Map<String, String>? = userStateData?.preferences?.getMap("identities")
        val currentUid : String? = userStateData?.preferences?.getString("uid")
        // A null userStateData or missing preferences produce null values, which count as
        // unchanged only when the stored values are null too. Identities compare by map contents,
        // so the order of keys makes no difference.
        return (currentUid != previousUid) || (currentIdentities != previousIdentities)
    }

    /**
     * Checks if a sync has been completed (successfully or failed)
     * @return True if sync is completed, false otherwise
     */
    fun isSyncCompleted(): Boolean = syncCompleted

    /**
     * Checks if a sync operation failed
     * @return True if sync failed, false otherwise
     */
    fun isSyncFailed(): Boolean = syncCompleted && !syncSuccessful

    /**
     * Checks if a sync operation was successful
     * @return True if sync was successful, false otherwise
     */
    fun isSyncSuccessful(): Boolean = syncCompleted && syncSuccessful

    /**
     * Checks if server sync is required based on time interval and state
     */
    fun isServerSyncRequired(
        lastSyncTime: Long,
        currentTime: Long,
        apiSyncInterval: Long,
        isMetaSyncSuccessful: Boolean,
        nortaVanMeta: NortaVanMeta?
    ): Boolean {
        sdkInstance.logger.log(4) {
            "$tag isServerSyncRequired(): "
        }

        // Any single condition is enough. Example: lastSyncTime 1000, interval 500, now 1600 gives
        // 1500 < 1600, so a sync is needed. The sum can overflow when the interval is near
        // Long.MAX_VALUE.
        return (!isMetaSyncSuccessful)
                || ((lastSyncTime + apiSyncInterval) < currentTime)
                || lastNortaVanMeta != nortaVanMeta
    }
}
