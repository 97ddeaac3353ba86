/*
 * One size guide entry pairing a size string with a measurement string. Both are nullable and
 * default to null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SizeGuideMeasurement(
        @JsonField
        var size: String? = null,

        @JsonField
        var measurement: String? = null) : RootObject() {
}
