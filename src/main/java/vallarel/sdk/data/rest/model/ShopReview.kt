/*
 * A Review with two extra JSON fields: an optional shop reply and a negative flag that defaults to
 * false.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ShopReview(
        @JsonField(name = ["shop_reply"])
        var shopReply: String? = null,

        @JsonField
        var negative: Boolean = false) : Review()
