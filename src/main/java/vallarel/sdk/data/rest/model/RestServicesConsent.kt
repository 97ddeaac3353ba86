/*
 * Holds a titled consent option and its selected flag, read and written as JSON along with the
 * fields inherited from RootObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestServicesConsent constructor(

        @JsonField
        var title: String? = null,

        @JsonField(name = ["is_selected"])
        var isSelected: Boolean = false

): RootObject()
