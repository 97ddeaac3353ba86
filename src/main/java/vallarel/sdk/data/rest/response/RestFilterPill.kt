/*
 * Plain holder for three optional fields, title, icon and actionUrl, the last stored in JSON as
 * "action_url".
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon

@JsonObject
class RestFilterPill {

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["icon"])
    var icon: RestIcon? = null

    @JsonField(name = ["action_url"])
    var actionUrl: String? = null
}
