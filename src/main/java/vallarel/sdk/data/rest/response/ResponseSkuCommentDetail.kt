/*
 * Response with a SkuComment under "sku_comment". The field starts as an empty SkuComment, so it
 * stays non-null when the key is absent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.SkuComment

@JsonObject
class ResponseSkuCommentDetail : Response() {

    @JsonField(name = ["sku_comment"])
    var skuComment: SkuComment = SkuComment()
}
