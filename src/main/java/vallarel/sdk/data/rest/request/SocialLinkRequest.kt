/*
 * Request model for a user's social links. Each property maps to the platform's lowercase JSON
 * key, and a link left null is left out when serialized.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SocialLinkRequest(
    @JsonField(name = ["instagram"])
    var instagramValue: String? = null,

    @JsonField(name = ["tiktok"])
    var tikTokValue: String? = null,

    @JsonField(name = ["youtube"])
    var youtubeValue: String? = null
)
