/*
 * Holds tooltip fields read from JSON by its LoganSquare mapper and turns them into a TooltipData,
 * or into null when the tooltip lacks text.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.common.TooltipData

@JsonObject
class RestTooltip : RootObject() {
    @JsonField(name = ["context"])
    var context: String? = null

    @JsonField(name = ["text_color"])
    var textColor: RestColor? = null

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null

    @JsonField(name = ["title"])
    var title: String? = null

    fun toTooltipData(): TooltipData? {
        // Both context and title must be non-blank, so title "Tip" with context "  " gives null;
        // missing colors only leave the color fields null.
        val context = context.takeUnless { it.isNullOrBlank() } ?: return null
        val title = title.takeUnless { it.isNullOrBlank() } ?: return null

        return TooltipData(
            title = title,
            content = context,
            textColor = textColor?.toThemedHexColor(),
            backGroundColor = backgroundColor?.toThemedHexColor()
        )
    }
}
