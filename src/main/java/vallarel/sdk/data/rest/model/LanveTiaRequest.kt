package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Represents a question that will be submitted to Skoop.
 */
@JsonObject
class LanveTiaRequest(
        /**
         * The id of the item the question refers to.
         */
    @JsonField(name = arrayOf("item_id")) var itemId:String = "",
        /**
         * The question that will be submitted to Skoop.
         */
    @JsonField(name = arrayOf("body")) var message:String = "") : RootObject()
