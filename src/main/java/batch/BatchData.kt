package batch

/**
 * Data class representing batch data with its associated metadata.
 *
 * @property id Unique identifier for the batch data.
 * @property payload The batch payload.
 * @property retryCount Number of retry attempts.
 * @property retryReason Reason for the last retry attempt.
 */
internal data class BatchData(
    val id: Long,
    var payload: CartLineItemMapper,
    var retryCount: Int,
    var retryReason: String,
)
