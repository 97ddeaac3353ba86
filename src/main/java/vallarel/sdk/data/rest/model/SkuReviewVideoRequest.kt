/*
 * JSON model with one optional string, read and written under video_uid.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
internal class SkuReviewVideoRequest(
    @JsonField(name = ["video_uid"]) var videoUid: String? = null
) : RootObject()
