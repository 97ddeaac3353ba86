package app.color.scale

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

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
