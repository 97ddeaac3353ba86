package mi0

import app.tracking.ImpressionAction

/**
 * One tracked action on a campaign [tag]; [market] is the brand tag that goes with a click.
 */
data class ImpressionRequest(
    val tag: String,
    val action: ImpressionAction,
    val market: String? = null,
)
