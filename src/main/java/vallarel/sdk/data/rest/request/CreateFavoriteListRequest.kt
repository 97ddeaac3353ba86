/*
 * Request body wrapping an optional FavoriteListRequest under favorite_list; it stays null unless
 * it is given at construction or parsed.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CreateFavoriteListRequest(
    @JsonField(name = ["favorite_list"])
    var favoriteList: FavoriteListRequest? = null
) {
}
