/*
 * Bundles the view list, batch metadata and optional identifiers and device into one serializable
 * payload.
 */
package batch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires viewsCount, viewsInfo and meta; identifiers and device default to null.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.data.BatchPayload")
data class BatchPayload(
  val viewsCount: Int,
  val viewsInfo: List<ViewInfo>,
  val meta: BatchMetaData,
  val identifiers: BatchIdentifiers? = null,
  val device: Device2? = null
)
