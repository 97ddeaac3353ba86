/*
 * Holds one batch's metadata as a serializable record. Renamed properties use the keys
 * request_time, b_num, dev_pref and featuresUsage, and the other properties keep their own names.
 */
package batch

import app.device.payload.DeviceTrackingPreference
import app.model3.IntegrationMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only bid, requestTime and batchNumber have no defaults, so decoding fails if any is missing; a
 * missing source decodes to an empty list and the others to null.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.data.BatchMetaData")
internal data class BatchMetaData(
  val bid: String,
  @SerialName("request_time")
  val requestTime: String,
  @SerialName("b_num")
  val batchNumber: Long,
  val source: List<SourceInfo> = emptyList(),
  val session: BatchSession? = null,
  @SerialName("dev_pref")
  val devicePreferences: DeviceTrackingPreference? = null,
  val integratedModules: Map<String, String>? = null,
  val integrations: List<IntegrationMeta>? = null,
  @SerialName("featuresUsage")
  val featureUsage: Map<String, String>? = null
)
