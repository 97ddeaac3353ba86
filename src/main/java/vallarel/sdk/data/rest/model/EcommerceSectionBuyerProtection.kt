/*
 * Carries the buyer protection details: three optional strings plus an optional list of checklist
 * lines.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class EcommerceSectionBuyerProtection(
    @JsonField(name = ["label"]) var label: String? = null,
    @JsonField(name = ["text"]) var text: String? = null,
    @JsonField(name = ["link"]) var link: String? = null,
    @JsonField(name = ["checklist"]) var checklist: MutableList<String>? = null
) : RootObject()
