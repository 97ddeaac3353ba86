/*
 * Response subtype with one optional RestFavorite under "favorite". It is open, so other types can
 * extend it.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestFavorite

@JsonObject
open class ResponseFavorite : Response() {
    @JsonField(name = ["favorite"])
    var favorite: RestFavorite? = null
}
