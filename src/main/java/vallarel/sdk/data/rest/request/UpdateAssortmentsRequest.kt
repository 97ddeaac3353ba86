/*
 * Carries the list of assortment updates. Null means the assortments field is left out of the
 * JSON.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UpdateAssortmentsRequest(
        @JsonField(name = ["assortments"])
        var assortments: MutableList<UpdateAssortmentRequest>? = null
)
