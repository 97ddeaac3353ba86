/*
 * Favorite-post request data; itemId and section default to null and are then left out of written
 * JSON.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class FavoritePostRequest(
    @JsonField(name = ["item_id"])
    var itemId: Int? = null,
    @JsonField(name = ["section"])
    var section: String? = null
)
