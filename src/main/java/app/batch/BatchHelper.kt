/*
 * Turns stored events and device attributes into size-limited batch payloads and saves them
 * through the repository. createAndSaveBatches2 holds a lock and repeatedly reads up to 100 data
 * points and 100 device attributes, handing each set to createBatchesForDataPoints2. That method
 * asks getBatchData2 for a payload. getBatchData2 builds it with createBatchRequest, encodes it
 * with the shared Json and trims rows until it fits. The caller then stores the payload and
 * deletes the rows it holds, or deletes a row too large to fit on its own. Each payload's batch
 * number is derived from the repository's last batch number and written back once the batch is
 * created.
 */
package app.batch

import android.content.Context
import analytics.UserSession
import analytics.isNotEmpty
import analytics.toStorageModel
import app.device.payload.DeviceTrackingPreference
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import app.model3.ModuleInfo
import app.model3.SdkInstance
import app.model3.StorageProvider
import app.partner.ProviderType
import batch.BatchIdentifiers
import batch.BatchMetaData
import batch.BatchPayload
import batch.BatchSession
import batch.Device2
import batch.DeviceAttribute
import batch.ViewInfo
import batch.isValid
import compliance.CoreUtils
import compliance.CrashRepositoryProvider
import core.CrashDao
import features.FeaturesUsageTracker
import storage.StorageFactory
import results.BatchResult
import util.AppStateUtils
import util.Clock
import util.ModuleNameMapper
import util.RepositoryProvider
import entity.DataPointEntity
import extensions.byteSize

internal class BatchHelper(private val sdkInstance: SdkInstance) {

    private val logTag = "Core_BatchHelper"

    /**
     * Only createAndSaveBatches2 synchronizes on this, so two callers can't read and batch the
     * same stored rows at the same time.
     */
    private val lock = Object()

    /**
     * Handles one fetched set of rows and returns whether the caller's loop should go on. It
     * returns true after dropping an oversized row, after getting no payload, or after saving. It
     * returns false only when saving the batch or deleting its data points reports -1.
     */
    private fun createBatchesForDataPoints2(
        context: Context,
        session: UserSession?,
        syncEvents: List<DataPointEntity>,
        deviceAttributes: List<DeviceAttribute>
    ): Boolean {
        val dbAdapter = RepositoryProvider.getRepository(sdkInstance, context)
        val batchResult = getBatchData2(
            context = context, session = session,
            syncEvents = syncEvents, deviceAttributes = deviceAttributes
        )

        // A single row that can't fit under the size limit even alone is deleted without being
        // batched; returning true lets the caller fetch again without it.
        if (batchResult.remainingEvents.isNotEmpty()) {
            sdkInstance.logger.log(2) {
                "$logTag createBatchesForDataPoints() : dropping event " +
                        "${batchResult.remainingEvents} due of size limitation"
            }
            dbAdapter.deleteDataPoints(batchResult.remainingEvents)
            return true
        }

        if (batchResult.remainingAttributes.isNotEmpty()) {
            sdkInstance.logger.log(2) {
                "$logTag createBatchesForDataPoints() : dropping device attributes " +
                        "${batchResult.remainingAttributes} due of size limitation"
            }
            dbAdapter.deleteDeviceAttributes(batchResult.remainingAttributes)
            return true
        }

        val batch = batchResult.batch

        // getBatchData2 gives no payload when every row was trimmed away, so there is nothing to
        // save for this set.
        if (batch == null) {
            sdkInstance.logger.log {
                "$logTag createBatchesForDataPoints() : no data in this batch, will try next batch"
            }
            return true
        }

        sdkInstance.logger.log {
            "$logTag createBatchesForDataPoints() : storing batch number ${batch.meta.batchNumber}"
        }

        // Stores this batch's number; nextBatchNumber derives the following one from the
        // repository's last batch number.
        dbAdapter.updateBatchNumber(batch.meta.batchNumber)
        // we will update app version only when batch contains integrated modules.
        if (batch.meta.integratedModules != null) {
            // integratedModules is non-null only when the app version differed from the last
            // synced one and the module map was non-empty, so the version is written only for such
            // batches.
            dbAdapter.updateAppVersion(StorageFactory.getStorage(context).appVersion)
        }

        val status = dbAdapter.saveBatch(-1L, batch, 0, JsonArray(emptyList()))

        // saveBatch returning -1 is treated as a failed write and stops the caller's loop.
        val isSuccessStatus = status != -1L

        if (!isSuccessStatus) {
            sdkInstance.logger.log(1) {"$logTag createBatchesForDataPoints() : Error writing batch"}
            return false
        }

        //delete the device attributes and sync events from db which are added to batch
        dbAdapter.deleteDeviceAttributes(batchResult.batchAttributes)
        dbAdapter.commitTransaction()
        // Only rows that went into the saved payload are deleted; rows trimmed out by
        // getBatchData2 stay stored and are read again on the next loop pass.
        if (dbAdapter.deleteDataPoints(batchResult.batchEvents) == -1L) {
            sdkInstance.logger.log(1) {"$logTag createBatchesForDataPoints() : Error deleting data points"}
            return false
        }

        return true
    }

    /**
     * Builds a payload and shrinks it until its encoded JSON is at most 195 * 1024 = 199,680
     * bytes. Each oversized pass removes the first device attribute while any remain, then the
     * first event. A lone event or lone attribute that still doesn't fit moves to the remaining
     * lists. For example, 2 attributes and 3 events that are too big become 1 attribute, then 0
     * attributes, then 2 events, and so on until the size fits.
     */
    private fun getBatchData2(
        context: Context,
        session: UserSession?,
        syncEvents: List<DataPointEntity>,
        deviceAttributes: List<DeviceAttribute>
    ): BatchResult {
        val remainingEvents = mutableListOf<DataPointEntity>()
        val remainingAttribute = mutableListOf<DeviceAttribute>()
        var batchEvents = syncEvents
        var batchAttributes = deviceAttributes
        var batchSize: Int
        var batchContent: BatchPayload

        // Each pass rebuilds the whole payload, including metadata, identifiers and batch number,
        // from the current lists.
        while (true) {
            batchContent = createBatchRequest(
                context = context, dataPoints = batchEvents,
                userSession = session, deviceAttributes = batchAttributes
            )

            val encodedBatch = getJson().encodeToString(BatchPayload.serializer(), batchContent)
            sdkInstance.logger.log { "$logTag getBatchData() : encoded batch: $encodedBatch" }

            //check for the size limitation
            batchSize = encodedBatch.byteSize()
            sdkInstance.logger.log { "$logTag getBatchData() : batch size = $batchSize" }
            if (batchSize <= 195 * 1024) {
                sdkInstance.logger.log { "$logTag getBatchData() : valid batch size" }
                break
            }

            // A single event with no attributes can't be trimmed further, so it is handed back for
            // deletion; the emptied lists then end the loop with no payload.
            if (batchEvents.size == 1 && batchAttributes.isEmpty()) {
                sdkInstance.logger.log { "$logTag getBatchData() : only event size is 1, dropping event" }
                remainingEvents.addAll(batchEvents)
                batchEvents = emptyList()
            } else if (batchAttributes.size == 1 && batchEvents.isEmpty()) {
                sdkInstance.logger.log { "$logTag getBatchData() : only device attribute size is 1, dropping device attribute" }
                remainingAttribute.addAll(batchAttributes)
                batchAttributes = emptyList()
            } else if (batchAttributes.isNotEmpty()) {
                sdkInstance.logger.log { "$logTag getBatchData() : dropping last device attribute from current batch" }
                batchAttributes = batchAttributes.drop(1)
            } else if (batchEvents.isNotEmpty()) {
                sdkInstance.logger.log { "$logTag getBatchData() : dropping last event from current batch" }
                batchEvents = batchEvents.drop(1)
            } else {
                // Reached when both lists are already empty yet the payload is still over the
                // limit; no payload is returned.
                sdkInstance.logger.log(2) {
                    "$logTag getBatchData() : unreachable code, dropping attribute for safer execution in next cycle"
                }
                return BatchResult(null, remainingEvents, batchEvents, remainingAttribute, batchAttributes)
            }

            // With every row trimmed or moved out, nothing is left to send, so no payload is
            // returned.
            if (batchEvents.isEmpty() && batchAttributes.isEmpty()) {
                return BatchResult(null, remainingEvents, batchEvents, remainingAttribute, batchAttributes)
            }
        }

        // Returns the fitting payload with exactly the rows it contains, so the caller deletes
        // only those.
        return BatchResult(batchContent, remainingEvents, batchEvents, remainingAttribute, batchAttributes)

    }

    /**
     * Collects install and user identifiers plus previous identities. An anonymous id is read only
     * for the matching provider type, so the other id is null, and both are null for any other
     * provider.
     */
    private fun buildMetaInfo(context: Context): BatchIdentifiers {
        val repositoryProvider = RepositoryProvider.getRepository(sdkInstance, context)
        val installInfo = CoreUtils.getUniqueId(context, sdkInstance)
        val userAttributes = CoreUtils.getUserIdentities(context, sdkInstance)
        val previousAttributes = repositoryProvider.getPreviousIdentities()
        val providerType = sdkInstance.initConfig.providerType
        val segmentAnonymousId = if (providerType == ProviderType.SEGMENT) {
            repositoryProvider.getAnonymousId(providerType)
        } else null
        val mParticleAnonymousId = if (providerType == ProviderType.M_PARTICLE) {
            repositoryProvider.getAnonymousId(providerType)
        } else null

        return BatchIdentifiers(installInfo, userAttributes, previousAttributes, segmentAnonymousId, mParticleAnonymousId)
    }

    /**
     * Adds one to the repository's last batch number and restarts at 1 instead of overflowing: 41
     * gives 42, and Long.MAX_VALUE gives 1.
     */
    private fun nextBatchNumber(repoProvider: CrashDao): Long {
        var lastBatchNumber = repoProvider.getLastBatchNumber()
        if (lastBatchNumber == Long.MAX_VALUE)
            lastBatchNumber = 0
        return lastBatchNumber + 1
    }

    /**
     * Object of this returned class create a batch to be synced with the server
     * Every batch has a meta and a number of object identifier. These batches act as a
     * bulk of data to be synced with the server
     *
     * @param dataPoints all the events to be synced with the server
     * @return a [BatchPayload]
     */
    fun createBatchRequest(context: Context, dataPoints: List<DataPointEntity>, userSession: UserSession?, deviceAttributes: List<DeviceAttribute>): BatchPayload {
        val repository = RepositoryProvider.getRepository(sdkInstance, context)
        val trackingStatus = repository.getTrackingStatus()
        val isAppUpdated = isAppVersionChanged(StorageFactory.getStorage(context).appVersion, repository.getLastSyncAppVersion())
        val dataCount = dataPoints.size
        // Each row's data string is parsed as ViewInfo with the default Json; a malformed row
        // throws, and the exception propagates up to createAndSaveBatches2's catch.
        val eventLogs = dataPoints.map {
            Json.Default.decodeFromString(ViewInfo.serializer(), it.data)
        }
        val batchId = AppStateUtils.getBatchId()
        val batchGenerationTime = Clock.getCurrentTime()
        // Read fresh on each call, but nothing in this class writes it until a batch is saved, so
        // every trimming pass in getBatchData2 computes the same number.
        val batchNumber = nextBatchNumber(repository)
        val source = if (userSession != null) {
            // The traffic source becomes a one-item list only when the session has a non-empty
            // source; otherwise it is an empty list, never null.
            userSession.trafficSource?.let { if (it.isNotEmpty()) listOf(it.toStorageModel()) else null } ?: emptyList()
        } else emptyList()
        val batchSession = if (userSession != null) {
            BatchSession(userSession.sessionId, userSession.startTime)
        } else null
        // integratedModules and usage are computed only when the current app version differs from
        // the last synced one. They and crashes become null when empty. The tracking preference is
        // attached only when tracking is enabled.
        val batchMetaData = BatchMetaData(
            batchId = batchId,
            batchDataCreatedAt = batchGenerationTime,
            batchNumber = batchNumber,
            trafficSource = source,
            batchSession = batchSession,
            isDeviceAdIdOptedOut = if (trackingStatus.isEnabled()) DeviceTrackingPreference(false) else null,
            integratedModules = if (isAppUpdated) getIntegrationMap(
                integratedModules = AppStateUtils.getModules(),
                appMeta = StorageFactory.getStorage(context)
            ).takeIf { it.isNotEmpty() } else null,
            crashes = CrashRepositoryProvider.getRepository(sdkInstance).getIntegrations().takeIf { it.isNotEmpty() },
            usage = if (isAppUpdated) FeaturesUsageTracker.getInstance(context, sdkInstance).getUsage2(
                lastSyncVersion = repository.getLastSyncAppVersion(),
                currentVersion = StorageFactory.getStorage(context).appVersion
            ).takeIf { it.isNotEmpty() } else null
        )
        // Identifiers are left out entirely when isValid rejects them, and device is null when no
        // attributes are given, as in the empty batch.
        val batchIdentifiers = buildMetaInfo(context).takeIf { it.isValid() }
        val device = deviceAttributes.takeIf { it.isNotEmpty() }?.let { Device2(it) }
        val batch = BatchPayload(
            eventCount = dataCount, eventLogs = eventLogs,
            meta = batchMetaData, identifiers = batchIdentifiers, device = device
        )

        return batch
    }

    /**
     * Gets the modules integrated along
     */
    fun getIntegrationMap(integratedModules: List<ModuleInfo>, appMeta: StorageProvider): Map<String, String> {
        //Ignore nested modules
        val modules = integratedModules.filterNot { it.isNestedModule }.toMutableList()

        // The "app" entry with the host version is added only when at least one non-nested module
        // exists, so no modules yields an empty map, which createBatchRequest turns into null.
        if (modules.isNotEmpty()) {
            modules.add(ModuleInfo("app", appMeta.version))
        }

        // Keys are mapped module names; if two modules map to the same name, associate keeps the
        // later one's version.
        return modules.associate {
            val baseName = ModuleNameMapper.getMappedName(it, sdkNameMap).name
            baseName to it.version
        }
    }

    /**
     * Checks if the app version has been updated
     */
    fun isAppVersionChanged(currentAppVersion: Int, lastSyncVersion: Int): Boolean {
        return currentAppVersion != lastSyncVersion
    }

    /**
     * Runs under lock and does not propagate exceptions: any Throwable is logged and swallowed.
     */
    fun createAndSaveBatches2(context: Context, session: UserSession?, shouldCreateBatchWithoutDataPoints: Boolean) = synchronized(lock) {
        try {
            sdkInstance.logger.log {
                "$logTag createAndSaveBatches() : shouldCreateBatchWithEmptyDataPoint = $shouldCreateBatchWithoutDataPoints"
            }
            val dbAdapter = RepositoryProvider.getRepository(sdkInstance, context)
            // divides to smaller batches

            if (dbAdapter.hasDataPoints() || dbAdapter.hasDeviceAttributes()) {
                sdkInstance.logger.log { "$logTag createAndSaveBatches() : creating batch with data points" }
                // Each pass fetches up to 100 rows of each kind and stops when both lists come
                // back empty or a save or delete fails.
                while (true) {
                    val dataPoints = dbAdapter.getDataPoints(100)
                    val deviceAttributes = dbAdapter.getDeviceAttributes(100)

                    if (dataPoints.isEmpty() && deviceAttributes.isEmpty())
                        break

                    val result = createBatchesForDataPoints2(
                        context = context, session = session,
                        syncEvents = dataPoints, deviceAttributes = deviceAttributes
                    )
                    if (result)
                        continue
                    sdkInstance.logger.log { "$logTag createAndSaveBatches() : need not to continue the loop" }
                    break
                }
            } else if (shouldCreateBatchWithoutDataPoints) {
                // With nothing stored, the request still carries metadata and identifiers, which
                // fits easily, so a batch is saved; the returned flag is ignored.
                sdkInstance.logger.log { "$logTag createAndSaveBatches() : creating empty data point batch" }
                // try to create a batch without data points
                createBatchesForDataPoints2(
                    context = context, session = session,
                    syncEvents = emptyList(), deviceAttributes = emptyList()
                )
            }

            sdkInstance.logger.log { "$logTag createAndSaveBatches() : batch creation completed" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$logTag createAndSaveBatches() : " }
        }
    }
}
