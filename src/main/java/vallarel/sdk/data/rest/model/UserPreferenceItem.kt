/*
 * REST model for one user preference: code, name and a nullable applied flag, mapped by
 * LoganSquare on top of BaseObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UserPreferenceItem : BaseObject() {
    @JsonField var code: String? = null
    @JsonField var name: String? = null
    @JsonField var applied: Boolean? = null
}
