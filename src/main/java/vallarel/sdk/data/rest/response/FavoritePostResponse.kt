/*
 * Holds the favorite post on top of the common response fields. favoritePost stays null when the
 * key is absent or its value is not an object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestFavoritePost

@JsonObject
class FavoritePostResponse : Response() {

    @JsonField(name = ["favorite_post"])
    var favoritePost: RestFavoritePost? = null
}
