package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject

/**
 * Wrapper that nests a comment body under the "comment" key, as the request JSON expects.
 */
@JsonObject
class SkuCommentRequest(
    @JsonField(name = ["comment"])
    var comment: SkuCommentBodyRequest? = null
) : RootObject()
