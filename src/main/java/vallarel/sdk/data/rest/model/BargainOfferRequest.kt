/*
 * Request body for a bargain offer. The constructor's offer and message set the initial price and
 * body, while messageType starts at a fixed value that JSON may replace.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BargainOfferRequest(@JsonField(name = ["item_id"]) var itemId: String = "",
                          offer: Float = 0f,
                          message: String? = null
) : RootObject() {

    @JsonField(name = ["price"])
    var price: Float = offer

    @JsonField(name = ["body"])
    var body: String? = message

    @JsonField(name = ["message_type"])
    var messageType: String = "c2c_bargain"
}
