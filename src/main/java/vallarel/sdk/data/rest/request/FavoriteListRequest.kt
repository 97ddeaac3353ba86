/*
 * Data for a favorite-list request, mapped to the JSON keys name, is_public and favorite_ids, with
 * empty or false defaults.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class FavoriteListRequest(
    @JsonField
    var name: String = "",
    @JsonField(name = ["is_public"])
    var listIsPublic: Boolean = false,
    @JsonField(name = ["favorite_ids"])
    var favoriteIds: List<String> = listOf()
)
