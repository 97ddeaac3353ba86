/*
 * Declares the storage operations the in-app module uses: stats, configuration and account
 * lookups, sync timing, campaigns with their state and status, event data points, and batches. Its
 * entity types are the ones DataMarshaller converts to and from rows.
 */
package inapp.storage

import app.inapp.InAppBatchEntity
import app.inapp.InAppEventEntity
import app.model3.SdkStatus
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import core.DeviceDetails
import entity.CampaignInfo
import entity.GlobalConfig
import entity.Stat
import org.json.JSONException
import request.BaseRequest
import state.CampaignState

internal interface InAppDao {

    // stats methods
    fun insertStat(statModel: Stat): Long
    fun getStats(batchSize: Int): List<Stat>
    fun updateStat(stat: Stat): Int
    fun getStatsCount(): Int

    // lifecycle methods
    fun getGlobalConfig(): GlobalConfig
    fun getSdkConfig(): SdkStatus
    fun getNortaVanMeta(): String

    /**
     * Kotlin does not force callers to catch JSONException or InvalidEncryptionKeyException, so
     * each caller must handle them itself.
     */
    @Throws(JSONException::class, InvalidEncryptionKeyException::class)
    fun getAccountMeta(): BaseRequest

    /**
     * Declares only JSONException, unlike getAccountMeta.
     */
    @Throws(JSONException::class)
    fun getDeviceDetails(): DeviceDetails

    // cleanup methods
    fun clearData()

    // sync methods
    fun getLastBatchSyncTime(): Long
    fun setNextSyncTime(nextSyncTime: Long)
    fun setSyncInterval(syncInterval: Long)
    fun getSyncInterval(): Long
    fun getLastSyncTime(): Long
    fun updateLastSyncTime(time: Long)

    fun isSyncEnabled(): Boolean

    // campaign related methods
    fun saveCampaigns(newCampaigns: List<CampaignInfo>)
    /**
     * The result is nullable, so callers must handle the case where no campaign is returned.
     */
    fun getCampaign(campaignId: String): CampaignInfo?
    fun getCampaigns(): List<CampaignInfo>
    fun getNonExpiredCampaigns(): List<CampaignInfo>
    fun getInvalidCampaigns(): List<CampaignInfo>
    fun deleteInvalidCampaigns()
    fun getExpiredCampaigns(): List<CampaignInfo>
    fun deleteOldCampaigns(deleteTime: Long)
    fun clearCampaigns()
    fun updateCampaignState(state: CampaignState, campaignId: String): Int
    fun setGlobalDelay(globalDelay: Long)
    fun getActiveCampaigns(): List<CampaignInfo>
    fun getSyncedCampaigns(): List<CampaignInfo>

    // data point methods
    fun insertDataPoints(dataPoints: List<InAppEventEntity>): Long
    fun getDataPoints(batchSize: Int): List<InAppEventEntity>
    fun insertEvent(event: InAppEventEntity): Long

    // batch methods
    fun deleteBatch(batchEntity: InAppBatchEntity): Int
    fun insertBatch(batchEntity: InAppBatchEntity): Long
    fun getBatches(batchSize: Int): List<InAppBatchEntity>
    fun setNortaVanMeta(nortaVanMeta: String)
}
