/*
 * Holds one report batch for serialization: counted view entries, sync metadata, optional
 * identifiers and query parameters kept as raw JSON.
 */
package app.device.payload

import batch.BatchIdentifiers
import batch.ReportSyncMeta
import batch.ViewInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Fields without SerialName keep their Kotlin names as JSON keys; identifiers defaults to null, so
 * it may be absent when decoding.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.network.data.ReportAddPayload")
internal data class ReportAddPayload(
    val viewsCount: Int,
    val viewsInfo: List<ViewInfo>,
    val meta: ReportSyncMeta,
    val identifiers: BatchIdentifiers? = null,
    @SerialName("query_params")
    val queryParams: JsonObject
)
