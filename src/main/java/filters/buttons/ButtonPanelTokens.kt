package filters.buttons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gr.vallarel.designsystem.components.buttons.ButtonSize
import theme.StatusShades
import theme.ThemeTokens
import theme.TokenColors
import ui.spacing2.Spacing

/*
 * Sizes and colours of the filters' bottom button panel (clear and submit buttons), read from the
 * theme tokens under the names the panel uses.
 */

/** A colour token read as `.color`: the colour itself. */
val Color.color: Color get() = this

/** Height of a medium button. */
val Spacing.buttonHeight: Dp get() = ButtonSize.Medium.height

/** A thin divider line. */
val Spacing.dividerHeight: Dp get() = 1.dp

/** Paddings of a row of buttons. */
val Spacing.horizontalPadding: Dp get() = horizontal
val Spacing.verticalPadding: Dp get() = vertical

/** The medium step, under its short name. */
val Spacing.M: Dp get() = medium

/** Size of a small circular loader. */
val Spacing.loaderSize: Dp get() = 24.dp

/** Divider lines: the separator colour. */
val TokenColors.divider: Color get() = lines.separator.primary

/** Loaders: the loading status colours. */
val TokenColors.loader: StatusShades get() = status.loading

/** Component colours: the primary button's fill is the action background. */
val ThemeTokens.components: ComponentColors get() = ComponentColors(colors.background.action.primary)

class ComponentColors(primaryButtonFill: Color) {
    val buttons = Buttons(ButtonColors(primaryButtonFill))

    class Buttons(val primary: ButtonColors)

    class ButtonColors(val background: Color)
}
