/*
 * Converts four corner strings into a CornerRadius. Each string is lowercased and passed to
 * NumberWordParser, and the result is null only when none of the four parses. For example, if only
 * top_start parses, the result is a CornerRadius with that one corner set and the other three
 * null. If every field is missing or unreadable, callers get null instead of an empty radius.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.digits.NumberWordParser
import vallarel.sdk.domain.entities.common.CornerRadius
import network.progress.toLowerCaseOrNull

@JsonObject
class RestCornerRadius(
    @JsonField(name = ["top_start"]) var topStart: String? = null,
    @JsonField(name = ["top_end"]) var topEnd: String? = null,
    @JsonField(name = ["bottom_start"]) var bottomStart: String? = null,
    @JsonField(name = ["bottom_end"]) var bottomEnd: String? = null
) {
    fun toCornerRadius(): CornerRadius? {
        val topStartParsed = NumberWordParser.parse(topStart.toLowerCaseOrNull())
        val topEndParsed = NumberWordParser.parse(topEnd.toLowerCaseOrNull())
        val bottomStartParsed = NumberWordParser.parse(bottomStart.toLowerCaseOrNull())
        val bottomEndParsed = NumberWordParser.parse(bottomEnd.toLowerCaseOrNull())
        if (topStartParsed == null &&
            topEndParsed == null &&
            bottomStartParsed == null &&
            bottomEndParsed == null
        ) {
            return null
        }
        return CornerRadius(
            topStart = topStartParsed,
            topEnd = topEndParsed,
            bottomEnd = bottomEndParsed,
            bottomStart = bottomStartParsed
        )
    }
}
