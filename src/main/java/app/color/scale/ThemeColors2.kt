package app.color.scale

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Only isLight is Compose state. The other members are vals, so a theme switch must go through
 * copyTheme rather than by reassigning them.
 */
class ThemeColors2(
    val background: ThemeColors,
    val border: BorderColors,
    val text: PrimaryThemeColors,
    val icon: ThemeColors3,
    val divider: ColorTriple,
    val filter: NeutralColorState,
    isLight: Boolean,
) {
    /**
     * State-backed, so readers recompose when copyTheme flips it.
     */
    var isLight by mutableStateOf(isLight)

    /** Pressed-state colours: the ripple takes the strongest neutral text colour. */
    val interaction get() = Interaction(Ripple(text.neutral.zero))

    class Interaction(val ripple: Ripple)

    class Ripple(val color: Color)

    /** The main accent shade of the background scheme. */
    val accent get() = Accent(background.accent.shade6)

    class Accent(val primary: Color)

    /** Message surfaces: the weakest danger shade for errors, the weak informative colour else. */
    val errorSurface get() = background.danger.shade11
    val infoSurface get() = background.informativeWeak

    /** Text on message surfaces: the strongest neutral text colour. */
    val infoText get() = text.neutral.zero

    /** Fills of controls drawn over content (the favourite button): the base background. */
    val components get() = Components(ControlBackground(background.base0))

    class Components(val controlBackgroundColor: ControlBackground)

    class ControlBackground(val default: Color)

    // Defaults are copies, so the new instance shares no mutable state with this one.
    fun copy(
        background: ThemeColors = this.background.copy(),
        border: BorderColors = this.border.copy(),
        text: PrimaryThemeColors = this.text.copy(),
        icon: ThemeColors3 = this.icon.copy(),
        divider: ColorTriple = this.divider.copy(),
        filter: NeutralColorState = this.filter.copy(),
        isLight: Boolean = this.isLight,
    ) = ThemeColors2(
        background,
        border,
        text,
        icon,
        divider,
        filter,
        isLight,
    )
}
