/*
 * Response subtype with an optional list of FavoriteList under "favorite_lists", null until parsed
 * or set.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.FavoriteList

@JsonObject
class ResponseFavoriteLists : Response() {
    @JsonField(name = ["favorite_lists"])
    var favoriteLists: List<FavoriteList>? = null
}
