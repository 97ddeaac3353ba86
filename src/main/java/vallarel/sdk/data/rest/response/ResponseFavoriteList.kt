/*
 * Response subtype with one optional FavoriteList, read and written under the JSON key
 * "favorite_list".
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.FavoriteList

@JsonObject
class ResponseFavoriteList : Response() {
    @JsonField(name = ["favorite_list"])
    var favoriteList: FavoriteList? = null
}
