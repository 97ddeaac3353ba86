/*
 * Holds a button description from JSON and turns it into one of two domain buttons. toThemedButton
 * converts the action, title, icons and indicators. It then builds a ThemedIconButton when there
 * is no title but a left icon, or a GarneBexButton when a title exists. The two private resolvers
 * map the kind string onto the enum each button type takes. The local createAffix builds the text
 * button's leading and trailing decorations.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.NonBlankString
import app.domain.util.ButtonStyle
import app.domain.util.ButtonVariant
import app.domain.util.orNullIfBlank
import app.parsing.ButtonVariants
import app.parsing.SizeParsers
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonAffix
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.ThemedIconButton
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage

@JsonObject
class RestButton : RootObject() {
    @JsonField(name = ["kind"])
    var kind: String? = null

    @JsonField(name = ["role"])
    var role: String? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    @JsonField(name = ["icon_left"])
    var iconLeft: RestIcon? = null

    @JsonField(name = ["icon_right"])
    var iconRight: RestIcon? = null

    @JsonField(name = ["indicator_left"])
    var indicatorLeft: String? = null

    @JsonField(name = ["indicator_right"])
    var indicatorRight: String? = null

    @JsonField(name = ["size"])
    var size: String? = null

    @JsonField(name = ["title"])
    var title: String? = null

    /**
     * Only filled, outlined and text are matched, with exact case. Anything else, null included,
     * falls back to ButtonStyle.FILLED.
     */
    private fun resolveVariant(kind: String?): ButtonStyle {
        return when (kind) {
            "filled" -> ButtonStyle.FILLED
            "outlined" -> ButtonStyle.OUTLINED
            "text" -> ButtonStyle.TEXT
            else -> ButtonStyle.FILLED
        }
    }

    /**
     * Feeds the icon-only button. Here "text" is not matched and falls back to FILLED like any
     * unknown kind.
     */
    private fun resolveStyle(kind: String?): ButtonVariant {
        return when (kind) {
            "filled" -> ButtonVariant.FILLED
            "outlined" -> ButtonVariant.OUTLINED
            else -> ButtonVariant.FILLED
        }
    }

    fun toThemedButton(): ThemedButton? {
        val themedAction = action?.toAction()
        val titleValue = title.orNullIfBlank()
        val iconLeftThemed = iconLeft?.toThemedUrlImage()
        val iconRightThemed = iconRight?.toThemedUrlImage()
        val indicatorLeftValue = indicatorLeft?.orNullIfBlank()
        val indicatorRightValue = indicatorRight?.orNullIfBlank()
        // A button without a usable action is still built but disabled. Otherwise the converted
        // action travels inside the Enabled state.
        val state = if (themedAction == null) ThemedButtonState.Disabled else ThemedButtonState.Enabled(themedAction)
        
        // A button needs either a title or a left icon. A right icon or an indicator alone yields
        // null.
        if (titleValue == null && iconLeftThemed == null) return null
        
        // An icon takes precedence over an indicator
        fun createAffix(icon: ThemedUrlImage?, indicator: NonBlankString?): ThemedButtonAffix? {
            return when {
                icon != null -> ThemedButtonAffix.IconAffix(icon)
                indicator != null -> ThemedButtonAffix.IndicatorAffix(indicator)
                else -> null
            }
        }

        // For example, title "OK" with icon_left gives a text button with the icon as its prefix.
        // icon_left alone gives an icon-only button whose end indicator comes from
        // indicator_right. In that mode indicator_left and icon_right are not used.
        return when {
            // Mode: Icon-only
            titleValue == null && iconLeftThemed != null -> ThemedIconButton(
                kind = resolveStyle(kind),
                role = ButtonVariants.parseVariant(role),
                state = state,
                size = size?.let { SizeParsers.parseSizeName(it) },
                icon = iconLeftThemed,
                indicatorEnd = indicatorRightValue
            )
            // Mode: Text Button
            titleValue != null -> GarneBexButton(
                kind = resolveVariant(kind),
                state = state,
                role = ButtonVariants.parseVariant(role),
                text = titleValue,
                prefix = createAffix(iconLeftThemed, indicatorLeftValue),
                suffix = createAffix(iconRightThemed, indicatorRightValue),
                indicatorEnd = indicatorRightValue,
                size = size?.let { SizeParsers.parseSizeName(it) }
            )
             else -> null
        }
    }
}
