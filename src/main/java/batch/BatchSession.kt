/*
 * Records a session's id and start time as strings under session_id and start_time.
 */
package batch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding needs both keys.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.data.BatchSession")
data class BatchSession(
  @SerialName("session_id")
  val sessionId: String,
  @SerialName("start_time")
  val startTime: String
)
