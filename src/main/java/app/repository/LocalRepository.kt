/*
 * Declares the full local storage contract, combining DeviceAttributeRepository and CrashDataStore
 * with preferences, session, identity, push token, batch, data point, inbox, user attribute,
 * encryption, debugger and configuration operations. Extending both interfaces lets one
 * implementing object serve all of these operations. Members marked @Throws expose JSONException
 * or InvalidEncryptionKeyException as checked exceptions to Java callers, so those callers must
 * catch or declare them.
 */
package app.repository

import app.environment.Environment2
import app.logging.model.DebuggerLogConfig
import app.model3.ApiError
import app.model3.CartDataSource
import app.model3.DeviceAttribute
import app.model3.Load
import app.model3.PushTokens
import app.model3.SdkInstance
import app.model3.SdkStatus
import app.partner.ProviderType
import app.trafficsource.CampaignContainer
import attribute.AttributeLevel
import batch.ButtonState
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import entity.BatchEntity
import entity.DataPointEntity
import entity.InboxEntity
import entity.UserAttribute2
import org.json.JSONException
import request.BaseRequest
import utils.Payload

internal interface LocalRepository : DeviceAttributeRepository, CrashDataStore {
    fun setDataTrackingEnabled(preference: Boolean)

    fun setAppStatus(state: Int)

    /**
     * Building the device config may raise JSONException.
     */
    @Throws(JSONException::class)
    fun getDeviceConfig(): CartDataSource

    /**
     * Nullable result, so callers must handle an attribute that is not found.
     */
    fun getDeviceAttribute(attributeName: String): DeviceAttribute?

    fun getLastSession(): CampaignContainer

    fun getInstallTime(): Long

    @Throws(JSONException::class)
    fun getAppInfoPayload(): Payload

    fun resetUserData()

    fun storePushToken(key: String, token: String)

    fun isEncryptionEnabled(): Boolean

    fun storeEncryptionKey(encryptionEncodedKey: String)

    fun isNotificationEnabled(): Boolean

    fun getDataPoints(batchSize: Int): List<DataPointEntity>

    fun setPushEnabled(isEnabled: Boolean)

    fun getPartnerValue(partner: ProviderType): String

    fun clearPreferences()

    fun getAppId(): String

    fun getAppVersionName(): String

    fun setComplianceType(complianceType: Load)

    fun setLastSyncTime(time: Long)

    fun getDeviceId(): String

    fun resetBatchCount()

    fun setInAppEnabled(state: Boolean)

    fun setLocationTracking(status: Boolean)

    fun getDevicePreferences(): ApiError

    fun getUniqueId(): String

    fun getInstanceId(): String

    fun getLastSyncTime(): Long

    fun isTrackingEnabled(): Boolean

    fun getPushService(): String

    fun getScreenNames(): Set<String>

    fun isAppUpdated(): Boolean

    fun setGaid(gaid: String)

    fun setUserIdentity(identity: Map<String, String>)

    fun getIdentityMap(): Map<String, String>

    fun setUserData(data: String)

    fun markSyncComplete()

    fun resetSessionData()

    fun setSdkStatus(status: SdkStatus)

    fun isFirstTimeLaunch(): Boolean

    fun insertInboxMessage(inboxEntity: InboxEntity): Long

    fun clearAll()

    fun resetSession()

    fun addUserAttribute(attribute: UserAttribute2)

    fun getSdkStatus(): SdkStatus

    fun updateSession(session: CampaignContainer)

    fun updateBatch(batchEntity: BatchEntity): Int

    fun isInstallTracked(): Boolean

    fun getPushTokens(): PushTokens

    fun getPushToken(): String

    fun updateUserAttribute(attribute: UserAttribute2)

    fun setSessionId(sessionId: String)

    /**
     * Callers must be ready for both an invalid encryption key and malformed JSON.
     */
    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun getEncryptionConfig(): BaseRequest

    /**
     * Takes device preferences, push tokens and an SdkInstance as inputs and builds a Payload from
     * them; JSON errors propagate to the caller.
     */
    @Throws(JSONException::class)
    fun buildDeviceRequest(
        devicePreferences: ApiError,
        pushTokens: PushTokens,
        sdkInstance: SdkInstance
    ): Payload

    fun setDebuggerConfig(debuggerConfig: DebuggerLogConfig)

    fun storeDeviceAttribute(deviceAttribute: DeviceAttribute)

    fun isSessionActive(): Boolean

    fun insertDataPoint(dataPoint: DataPointEntity): Long

    fun deleteBatch(batchId: Long): Int

    fun getFcmToken(): String

    fun getPushKey(): String

    fun clearInboxData()

    fun resetInboxData()

    fun getDebuggerConfig(): DebuggerLogConfig

    fun clearAttributes()

    fun setScreenNames(screenNames: Set<String>)

    fun getLastBatchSyncTime(): Long

    fun addUserIdentity(identity: Map<String, String>)

    fun getFirstInstallTime(): Long

    fun getEncryptionKey(): String

    fun getUserIdentity(): Map<String, String>

    fun getEnvironment(): Environment2

    /**
     * Receives the SdkInstance explicitly rather than relying on one held by the implementation,
     * and may raise JSONException.
     */
    @Throws(JSONException::class)
    fun buildRemoteConfig(sdkInstance: SdkInstance): ButtonState

    fun setEncryptionEnabled(state: Boolean)

    fun setLastVersionCode(versionCode: Int)

    fun isSdkEnabled(): Boolean

    fun insertBatch(batch: BatchEntity): Long

    fun getSyncCount(): Int

    fun setConfiguration(configurationString: String)

    fun getBatches(batchSize: Int): List<BatchEntity>

    fun getRetryCount(): Int

    fun clearData()

    /**
     * Takes a list but returns a single Long, unlike insertDataPoint which handles one entity.
     */
    fun insertDataPoints(dataPoints: List<DataPointEntity>): Long

    fun setVerificationRegistered(hasVerificationRegistered: Boolean)

    fun resetData()

    fun setEnvironment(environment: Environment2)

    fun setLastConfigSyncTime(time: Long)

    fun setBatchNumber(batchNumber: Long)

    /**
     * The lookup needs both the name and the AttributeLevel; the result is nullable.
     */
    fun getUserAttribute(attributeName: String, attributeLevel: AttributeLevel): UserAttribute2?

    fun setUniqueId(uniqueId: String)
}
