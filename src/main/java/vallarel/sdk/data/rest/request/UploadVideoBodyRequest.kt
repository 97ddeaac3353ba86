/*
 * Body for a video upload. title defaults to empty and is always sent, while comments, mode,
 * thumbnail_timestamp, creator_consent and video_uid are optional and left out of the JSON when
 * null.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UploadVideoBodyRequest(
        @JsonField(name = ["title"])
        var title: String = "",
        @JsonField(name = ["comments"])
        var comments: String? = null,
        @JsonField(name = ["mode"])
        var mode: String? = null,
        @JsonField(name = ["thumbnail_timestamp"])
        var thumbnailTimestamp: String? = null,
        @JsonField(name = ["creator_consent"])
        var creatorConsent: String? = null,
        @JsonField(name = ["video_uid"])
        var videoUid: String? = null
)
