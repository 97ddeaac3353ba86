/*
 * Holds the lower and upper indexes of a formatted span, as read from JSON, and checks them before
 * building a FormattingRange.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import app.domain.util.FormattingRange

@JsonObject
class RestFormatTextRange : RootObject() {
    @JsonField(name = ["upper"])
    var upper: Int? = null

    @JsonField(name = ["lower"])
    var lower: Int? = null

    fun toIntRange(): FormattingRange? {
        val from = lower?.takeIf { it >= 0 }
        val to = upper?.takeIf { it >= 0 }
        // lower 3, upper 3 gives 3..3, while lower 5, upper 2 or a negative bound gives null.
        return if (from != null && to != null && from <= to) FormattingRange(from, to) else null
    }
}
