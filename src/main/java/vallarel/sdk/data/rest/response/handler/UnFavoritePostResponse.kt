/*
 * A JSON model that extends Response with one nullable favoritePost, which is filled from the
 * "favorite_post" key.
 */
package vallarel.sdk.data.rest.response.handler

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestUnFavoritePost
import vallarel.sdk.data.rest.response.Response

@JsonObject
class UnFavoritePostResponse : Response() {
    @field:JsonField(name = ["favorite_post"])
    var favoritePost: RestUnFavoritePost? = null
}
