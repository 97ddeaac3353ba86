package vallarel.sdk.data.rest.model

import app.cart.checkout.Polling
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Rest model of [Polling]
 */
@JsonObject
class RestPolling {

    /**
     * Missing or null becomes 0 in toConfig.
     */
    @JsonField(name = ["interval_ms"])
    var intervalMs: Int? = null

    @JsonField(name = ["max_retries"])
    var maxRetries: Int? = null

    /**
     * Starts as false, but a JSON null sets it to null, which toConfig then reads as false.
     */
    @JsonField
    var active: Boolean? = false

    /**
     * @return the [Polling] configuration, with missing values taken as `false` and `0`
     */
    fun toConfig(): Polling {
        // Argument order is active, interval, retries.
        return Polling(
            active ?: false,
            intervalMs ?: 0,
            maxRetries ?: 0
        )
    }
}
