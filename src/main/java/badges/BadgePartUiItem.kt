/*
 * Holds one badge part's background color, optional text and optional leading and trailing icons.
 * create is a checked factory that returns null instead of building an empty or colorless part.
 */
package badges

import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class BadgePartUiItem(
    val backgroundColor: ThemedHexColor,
    val text: GarneBex? = null,
    val leadingIcon: ThemedUrlImage? = null,
    val trailingIcon: ThemedUrlImage? = null
) {
    companion object {
        fun create(
            backgroundColor: ThemedHexColor?,
            text: GarneBex? = null,
            leadingIcon: ThemedUrlImage? = null,
            trailingIcon: ThemedUrlImage? = null
        ): BadgePartUiItem? {
            // A part with neither text nor any icon would be empty
            if (text == null && leadingIcon == null && trailingIcon == null) return null

            // This runs after the content check. A part with no content yields null whether or not
            // a color is given, and a part with content but no color also yields null.
            if (backgroundColor == null) return null
            return BadgePartUiItem(
                backgroundColor = backgroundColor,
                text = text,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon
            )
        }
    }
}
