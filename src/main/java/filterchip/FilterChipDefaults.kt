package filterchip

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.PaddingValues
import gr.vallarel.designsystem.components.buttons.ButtonSize
import androidx.compose.ui.graphics.Color
import layout.TextStyle
import theme.ThemeTokens
import androidx.compose.foundation.BorderStroke

/**
 * Default values for filter chips.
 */
object FilterChipDefaults {
    /**
     * Shows the count wrapped in parentheses; for example, "12" is displayed as "(12)". The caller
     * supplies the string unchanged, so an empty count shows as "()".
     */
    @Composable
    fun Count(
        count: String,
        color: Color,
        modifier: Modifier = Modifier,
    ) {
        Text(
            modifier = modifier,
            text = "($count)",
            color = color,
            style = ThemeTokens.typography.b().b().c(),
        )
    }

    /**
     * Creates [FilterButtonColors] from the given container, text and icon colors.
     */
    @Composable
    fun colors(
        containerColor: Color = Color.Transparent,
        textColor: Color = ThemeTokens.colors.h().h().a(),
        iconColor: Color = ThemeTokens.colors.g().i().a(),
    ) = FilterButtonColors(containerColor, textColor, iconColor)

    /**
     * Picks the chip border for a variant and state. The stroke width is the same shape token in
     * every case; only the colour changes, except for selected outlined chips, which have no
     * border.
     */
    @Composable
    fun defaultBorder(
        state: FilterButtonState,
        filterOutline: ChipVariant,
    ): BorderStroke? {
        // The outcome depends on both the variant and the state. Every variant and state
        // combination is listed without an else branch, so adding a new ChipVariant or
        // FilterButtonState value stops compilation until it is handled here.
        return when (filterOutline) {
            ChipVariant.Default -> {
                when (state) {
                    FilterButtonState.Default -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.a().c(),
                            color = ThemeTokens.colors.d().h().b(),
                        )
                    }

                    FilterButtonState.Selected -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.a().c(),
                            color = ThemeTokens.colors.d().h().a(),
                        )
                    }

                    FilterButtonState.Disabled -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.a().c(),
                            color = ThemeTokens.colors.d().h().i(),
                        )
                    }
                }
            }

            ChipVariant.Outlined -> {
                when (state) {
                    FilterButtonState.Default -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.a().c(),
                            color = ThemeTokens.colors.d().h().b(),
                        )
                    }

                    FilterButtonState.Selected -> {
                        // Outlined chips draw no border when selected, so a null return means no
                        // stroke at all; callers must accept a null border.
                        null
                    }

                    FilterButtonState.Disabled -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.a().c(),
                            color = ThemeTokens.colors.d().h().i(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the container, text and icon colours for a variant and state. Disabled chips in both
     * variants share the same container colour as unselected chips and use different text and icon
     * tokens.
     */
    @Composable
    fun defaultColors(
        state: FilterButtonState,
        filterOutline: ChipVariant,
    ): FilterButtonColors {
        return when (filterOutline) {
            ChipVariant.Default -> {
                when (state) {
                    FilterButtonState.Default -> {
                        colors(
                            containerColor =
                                Color.Transparent,
                            textColor = ThemeTokens.colors.h().h().a(),
                            iconColor = ThemeTokens.colors.g().i().a(),
                        )
                    }

                    // A selected default chip changes only its container colour; text and icon
                    // keep the colours used in the unselected state.
                    FilterButtonState.Selected -> {
                        colors(
                            containerColor = ThemeTokens.colors.c().j().c(),
                            textColor = ThemeTokens.colors.h().h().a(),
                            iconColor = ThemeTokens.colors.g().i().a(),
                        )
                    }

                    FilterButtonState.Disabled -> {
                        colors(
                            containerColor =
                                Color.Transparent,
                            textColor = ThemeTokens.colors.h().h().c(),
                            iconColor = ThemeTokens.colors.g().i().c(),
                        )
                    }
                }
            }

            ChipVariant.Outlined -> {
                when (state) {
                    FilterButtonState.Default -> {
                        colors(
                            containerColor =
                                Color.Transparent,
                            textColor = ThemeTokens.colors.h().h().a(),
                            iconColor = ThemeTokens.colors.g().i().a(),
                        )
                    }

                    // This is the only combination that changes the text and icon colours away
                    // from the shared defaults. A selected outlined chip switches to a different
                    // container colour and a matching text and icon pair.
                    FilterButtonState.Selected -> {
                        colors(
                            containerColor = ThemeTokens.colors.c().j().h(),
                            textColor = ThemeTokens.colors.h().h().l(),
                            iconColor = ThemeTokens.colors.g().i().l(),
                        )
                    }

                    FilterButtonState.Disabled -> {
                        colors(
                            containerColor =
                                Color.Transparent,
                            textColor = ThemeTokens.colors.h().h().c(),
                            iconColor = ThemeTokens.colors.g().i().c(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Colour for the count label. It matches across variants except for the selected outlined
     * chip, which uses its own token in line with its other selected colours.
     */
    @Composable
    fun defaultCountTextColor(
        state: FilterButtonState,
        filterOutline: ChipVariant,
    ): Color {
        return when (filterOutline) {
            ChipVariant.Default -> {
                when (state) {
                    FilterButtonState.Default -> {
                        ThemeTokens.colors.h().h().g()
                    }

                    FilterButtonState.Selected -> {
                        ThemeTokens.colors.h().h().g()
                    }

                    FilterButtonState.Disabled -> {
                        ThemeTokens.colors.h().h().c()
                    }
                }
            }

            ChipVariant.Outlined -> {
                when (state) {
                    FilterButtonState.Default -> {
                        ThemeTokens.colors.h().h().g()
                    }

                    FilterButtonState.Selected -> {
                        ThemeTokens.colors.h().h().d()
                    }

                    FilterButtonState.Disabled -> {
                        ThemeTokens.colors.h().h().c()
                    }
                }
            }
        }
    }

    /**
     * Only SmallSize gets its own horizontal padding, and every other ButtonSize falls to the else
     * branch. A new size added later will therefore silently get the larger padding.
     */
    @Composable
    fun defaultPadding(size: ButtonSize): PaddingValues {
        return when (size) {
            ButtonSize.SmallSize -> PaddingValues(horizontal = ThemeTokens.spacing.g())
            else -> PaddingValues(horizontal = ThemeTokens.spacing.c())
        }
    }

    /**
     * This follows the same SmallSize-or-else split as defaultPadding, so any size other than
     * SmallSize uses the other text style.
     */
    @Composable
    fun defaultTextStyle(size: ButtonSize): TextStyle {
        return when (size) {
            ButtonSize.SmallSize -> ThemeTokens.typography.c().c().c()
            else -> ThemeTokens.typography.c().b().c()
        }
    }
}
