package app.batch

import android.content.Context
import batch.BatchData
import batch.CartLineItemMapper
import batch.ReportSyncMeta
import app.model3.SdkInstance
import compliance.CrashRepositoryProvider
import utils.AppStateUtils
import utils.Clock
import utils.DataAccessProvider

/**
 * This class is responsible to handling report sync related changes.
 */
class BatchUpdater(
    private val sdkInstance: SdkInstance,
) {

    private val tag = "Core_BatchUpdater"

    fun isBatchMetaMissing(reportPayload: CartLineItemMapper): Boolean {
        val meta = reportPayload.meta
        // Meta counts as missing when it is absent or its bid or request time is null or blank.
        return meta == null || meta.bid.isNullOrBlank() || meta.requestTime.isNullOrBlank()
    }

    /**
     * This method update the batch data payload if batch does not contains the required meta data
     * that is batch id and request time.
     *
     * @param[context] A valid context.
     * @param[batchData] Batch data that need to be verified and update if required.
     *
     * @return [BatchData] Updated batch data if any modifiation is requried
     */
    fun updateBatchIfRequired(context: Context, batchData: BatchData): BatchData {
        // Any failure falls through and returns the input batch as it is.
        try {
            if (!isBatchMetaMissing(batchData.payload)) {
                sdkInstance.logger.log { "$tag updateBatchIfRequired() : Batch already updated." }
                return batchData
            }

            sdkInstance.logger.log { "$tag updateBatchIfRequired() : Updating batch." }

            val updatedBatchData = batchData.copy(
                payload = batchData.payload.copy(meta = updateBatchMetaData(batchData.payload.meta))
            )
            // The updated copy is stored before it is returned. If storing throws, the original
            // batch is returned instead.
            DataAccessProvider.getDataAccess(sdkInstance, context).updateBatchData(updatedBatchData)
            return updatedBatchData
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag updateBatchIfRequired() : " }
        }
        return batchData
    }

    /**
     * Adds session Id and request time if not available
     *
     * @param batchMetaData meta data associated with a batch which needs to be synced
     */
    fun updateBatchMetaData(batchMetaData: ReportSyncMeta?): ReportSyncMeta {
        // Existing meta is changed in place. Only null or blank fields get the session id or the
        // current time.
        batchMetaData?.let {
            batchMetaData.bid = batchMetaData.bid?.takeIf { it.isNotBlank() } ?: AppStateUtils.getSessionId()
            batchMetaData.requestTime = batchMetaData.requestTime?.takeIf { it.isNotBlank() } ?: Clock.getCurrentTime()
            return batchMetaData
        }

        // With no meta at all, a new one is built with batchNumber -1. Integrations become null
        // when the list is empty.
        return ReportSyncMeta(
            bid = AppStateUtils.getSessionId(),
            requestTime = Clock.getCurrentTime(),
            batchNumber = -1L,
            integrations = CrashRepositoryProvider.getRepository(sdkInstance).getIntegrations().ifEmpty { null },
        )
    }
}
