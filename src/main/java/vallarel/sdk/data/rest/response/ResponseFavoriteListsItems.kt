/*
 * Response subtype with an optional ArrayList of RestFavorite under "favorites", exposed to Java
 * as a plain field.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestFavorite

@JsonObject
class ResponseFavoriteListsItems : Response() {
    @JvmField
    @JsonField(name = ["favorites"])
    var favorites: ArrayList<RestFavorite>? = null
}
