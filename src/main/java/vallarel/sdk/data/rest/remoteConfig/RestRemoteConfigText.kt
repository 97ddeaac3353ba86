/*
 * Holds one piece of remote text in two variants, English under "en" and Greek under "el", and
 * inherits from RootObject.
 */
package vallarel.sdk.data.rest.remoteConfig

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject

@JsonObject
class RestRemoteConfigText(
    @JsonField(name = ["en"])
    var english: String? = null,

    @JsonField(name = ["el"])
    var greek: String? = null,
) : RootObject() {
    /**
     * Equality compares only the two strings. Nothing from RootObject is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestRemoteConfigText) return false

        if (english != other.english) return false
        if (greek != other.greek) return false

        return true
    }

    /**
     * A null field counts as 0. For example, english = null and greek = null give 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = english?.hashCode() ?: 0
        result = 31 * result + (greek?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RestRemoteConfigText(english=$english, greek=$greek)"
    }
}
