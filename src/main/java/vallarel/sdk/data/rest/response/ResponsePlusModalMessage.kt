/*
 * Response body with one optional message, which toModalMessage turns into a
 * PlusSubscriptionResult, or into null when the message is missing.
 */
package vallarel.sdk.data.rest.response

import checkout.PlusSubscriptionResult
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ResponsePlusModalMessage(
    @JsonField(name = ["message"])
    var responseMessage: String? = null,
) : Response() {
    fun toModalMessage(): PlusSubscriptionResult? {
        val responseMessage = responseMessage ?: return null
        return PlusSubscriptionResult(responseMessage)
    }

}
