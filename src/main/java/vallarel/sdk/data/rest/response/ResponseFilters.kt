/*
 * Response subclass holding an optional list of Filter objects read from the filters key. It stays
 * null when that key is absent or not an array.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Filter
import java.util.ArrayList

@JsonObject
class ResponseFilters : Response() {

    @JsonField(name = ["filters"])
    var filters: ArrayList<Filter>? = null
}
