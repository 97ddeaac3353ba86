/*
 * Holds the text and subtext of a cart package's delivery details as parsed from JSON; both are
 * optional and null by default.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText

@JsonObject
class RestCartPackageDeliveryDetails (
    @JsonField(name = ["text"])
    var text: RestText? = null,
    @JsonField(name = ["subtext"])
    var subtext: RestText? = null
)
