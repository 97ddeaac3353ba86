/*
 * Request body carrying one favorite identifier, sent as favorite_id; the constructor argument
 * seeds it and defaults to an empty string.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class AddRemoveFavoriteToListRequest(
    id: String = ""
) {
    @JsonField(name = ["favorite_id"])
    var favoriteId: String = id
}
