/*
 * Holds the JSON fields for an icon with text, an optional subtext and an optional divider, and
 * turns them into three domain shapes that each need a different subset of those fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import vallarel.sdk.domain.entities.sku.buybox.DetailBoxItem
import vallarel.sdk.domain.entities.sku.lorlevik.LorleVikDetailItem

@JsonObject
class RestTextWithLeadingIcon(

    @JsonField(name = ["icon"])
    var icon: RestIcon? = null,

    @JsonField(name = ["text"])
    var text: RestText? = null,

    @JsonField(name = ["subtext"])
    var subtext: RestText? = null,

    @JsonField(name = ["divider"])
    var divider: RestThemedDivider? = null
) : RootObject() {

    fun toDetailBoxItem(): DetailBoxItem? {
        val divider = divider?.toThemedDivider()
        val icon = icon?.toThemedUrlImage()
        val text = text?.toProgressiveText()
        val subtext = subtext?.toProgressiveText()

        // Checks the converted values, so a field that is present but fails to convert counts as
        // missing. For example, with a valid divider and no icon, the result has only the divider
        // and textWithLeadingIcon set to null.
        if (divider == null && (icon == null || text == null)) return null
        return DetailBoxItem(
            textWithLeadingIcon = if (icon != null && text != null) {
                TextWithLeadingIcon(icon, text, subtext)
            } else null,
            divider = divider
        )
    }

    fun toTextWithLeadingIcon(): TextWithLeadingIcon? {
        // Both icon and text are required here, and a missing or unconvertible one gives null;
        // subtext stays optional.
        val icon = icon?.toThemedUrlImage() ?: return null
        val text = text?.toProgressiveText() ?: return null
        val subtext = subtext?.toProgressiveText()
        return TextWithLeadingIcon(
            icon = icon,
            text = text,
            subText = subtext
        )
    }

    fun toLorleVikDetailItem(): LorleVikDetailItem? {
        // Only text is required here; unlike toTextWithLeadingIcon, a missing icon still gives an
        // item.
        val text = text?.toProgressiveText() ?: return null
        val icon = icon?.toThemedUrlImage()
        val subtext = subtext?.toProgressiveText()
        return LorleVikDetailItem(
            text = text,
            subText = subtext,
            icon = icon,
        )
    }

}
