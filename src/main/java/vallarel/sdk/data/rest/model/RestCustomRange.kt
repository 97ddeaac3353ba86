/*
 * Optional lower and upper bounds of a range; because this is a data class, equality compares both
 * values.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class RestCustomRange(
    @JsonField(name = ["min"])
    var min: Double? = null,
    @JsonField(name = ["max"])
    var max: Double? = null
)
