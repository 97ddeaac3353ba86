/*
 * Maps a filter chip's variant, state and size to theme tokens for its border, its container, text
 * and icon colors, its count text color, its horizontal padding and its label style, and draws the
 * bracketed count text. Every member is a composable that reads ThemeTokens, so each must be
 * called during composition. No state is shared between them. The border, colors and count color
 * lookups each take the same state and variant pair. Passing one pair to all three keeps them
 * matched: Outlined with Selected yields a strong accent fill, inverse text, icon and count
 * colors, and no border.
 */
package filterchip

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.PaddingValues
import gr.vallarel.designsystem.components.buttons.ButtonSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.ThemeTokens
import androidx.compose.foundation.BorderStroke

/**
 * Default values for filter chips.
 */
object FilterChipDefaults {
    /**
     * Wraps the count in parentheses as given, so "3" shows as "(3)" and an empty string shows as
     * "()". It always uses the body medium style, whatever the chip size, unlike defaultTextStyle.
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
            style = ThemeTokens.typography.body.medium.regular,
        )
    }

    /**
     * Creates [FilterButtonColors] from the given container, text and icon colors.
     */
    @Composable
    fun colors(
        containerColor: Color = Color.Transparent,
        textColor: Color = ThemeTokens.colors.text.body.primary,
        iconColor: Color = ThemeTokens.colors.icon.neutral.primary,
    ) = FilterButtonColors(containerColor, textColor, iconColor)

    /**
     * Returns a thin stroke for every combination except Outlined with Selected, which returns
     * null. Default and Disabled states give the same stroke color in both variants. Only Selected
     * differs: the Default variant switches to the primary neutral border color.
     */
    @Composable
    fun defaultBorder(
        state: FilterButtonState,
        filterOutline: ChipVariant,
    ): BorderStroke? {
        // Both whens are exhaustive over their enums with no else branch. Adding a ChipVariant or
        // FilterButtonState value therefore fails to compile here until it is handled.
        return when (filterOutline) {
            ChipVariant.Default -> {
                when (state) {
                    FilterButtonState.Default -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.borderWidth.thin,
                            color = ThemeTokens.colors.border.neutral.secondary,
                        )
                    }

                    FilterButtonState.Selected -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.borderWidth.thin,
                            color = ThemeTokens.colors.border.neutral.primary,
                        )
                    }

                    FilterButtonState.Disabled -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.borderWidth.thin,
                            color = ThemeTokens.colors.border.neutral.disabled,
                        )
                    }
                }
            }

            ChipVariant.Outlined -> {
                when (state) {
                    FilterButtonState.Default -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.borderWidth.thin,
                            color = ThemeTokens.colors.border.neutral.secondary,
                        )
                    }

                    FilterButtonState.Selected -> {
                        // No stroke is supplied here, since the strong accent fill from
                        // defaultColors marks this state instead.
                        null
                    }

                    FilterButtonState.Disabled -> {
                        BorderStroke(
                            width = ThemeTokens.shapes.borderWidth.thin,
                            color = ThemeTokens.colors.border.neutral.disabled,
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds each result through colors. Non-selected states keep a transparent container and are
     * identical across both variants. Disabled swaps text and icon to their disabled tokens.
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
                            textColor = ThemeTokens.colors.text.body.primary,
                            iconColor = ThemeTokens.colors.icon.neutral.primary,
                        )
                    }

                    // Selected in the Default variant only tints the container with the subtle
                    // accent and keeps the normal text and icon colors, which pairs with its
                    // primary border.
                    FilterButtonState.Selected -> {
                        colors(
                            containerColor = ThemeTokens.colors.background.accent.subtle,
                            textColor = ThemeTokens.colors.text.body.primary,
                            iconColor = ThemeTokens.colors.icon.neutral.primary,
                        )
                    }

                    FilterButtonState.Disabled -> {
                        colors(
                            containerColor =
                                Color.Transparent,
                            textColor = ThemeTokens.colors.text.body.disabled,
                            iconColor = ThemeTokens.colors.icon.neutral.disabled,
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
                            textColor = ThemeTokens.colors.text.body.primary,
                            iconColor = ThemeTokens.colors.icon.neutral.primary,
                        )
                    }

                    // Selected in the Outlined variant uses the strong accent fill. Text and icons
                    // switch to inverse tokens so they stay readable against it.
                    FilterButtonState.Selected -> {
                        colors(
                            containerColor = ThemeTokens.colors.background.accent.strong,
                            textColor = ThemeTokens.colors.text.inverse.primary,
                            iconColor = ThemeTokens.colors.icon.inverse.primary,
                        )
                    }

                    FilterButtonState.Disabled -> {
                        colors(
                            containerColor =
                                Color.Transparent,
                            textColor = ThemeTokens.colors.text.body.disabled,
                            iconColor = ThemeTokens.colors.icon.neutral.disabled,
                        )
                    }
                }
            }
        }
    }

    /**
     * Only Outlined with Selected leaves the body tokens. Every other combination uses secondary
     * text, or disabled text when the state is Disabled.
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
                        ThemeTokens.colors.text.body.secondary
                    }

                    FilterButtonState.Selected -> {
                        ThemeTokens.colors.text.body.secondary
                    }

                    FilterButtonState.Disabled -> {
                        ThemeTokens.colors.text.body.disabled
                    }
                }
            }

            ChipVariant.Outlined -> {
                when (state) {
                    FilterButtonState.Default -> {
                        ThemeTokens.colors.text.body.secondary
                    }

                    FilterButtonState.Selected -> {
                        // Inverse secondary matches the inverse label color that defaultColors
                        // gives this same combination.
                        ThemeTokens.colors.text.inverse.secondary
                    }

                    FilterButtonState.Disabled -> {
                        ThemeTokens.colors.text.body.disabled
                    }
                }
            }
        }
    }

    /**
     * Sets only horizontal padding, so vertical padding is zero.
     */
    @Composable
    fun defaultPadding(size: ButtonSize): PaddingValues {
        return when (size) {
            // Only SmallSize gets small spacing. Every other ButtonSize, including any added
            // later, falls into else and gets medium spacing without a compile error.
            ButtonSize.SmallSize -> PaddingValues(horizontal = ThemeTokens.spacing.small)
            else -> PaddingValues(horizontal = ThemeTokens.spacing.medium)
        }
    }

    /**
     * Follows the same size split as defaultPadding: small label text for SmallSize and medium
     * label text for every other size.
     */
    @Composable
    fun defaultTextStyle(size: ButtonSize): TextStyle {
        return when (size) {
            ButtonSize.SmallSize -> ThemeTokens.typography.label.small.regular
            else -> ThemeTokens.typography.label.medium.regular
        }
    }
}
