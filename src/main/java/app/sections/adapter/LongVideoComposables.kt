/*
 * Holds two composable lambdas that render a ProgressiveText in the theme's content text colour
 * and regular medium typography, cut off at five lines. The primary and secondary renderers are
 * set up identically, so both give the same output for the same text.
 */
package app.sections.adapter

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

object LongVideoComposables {
    val secondaryText: @Composable (ProgressiveText) -> Unit =
        { text ->
            UiGarneBex.ProgressiveText(
                text,
                VallarelThemeTokens.colors.content.text.color,
                VallarelThemeTokens
                    .typography.text
                    .regular.medium,
                maxLines = 5,
            )
        }
    val primaryText: @Composable (ProgressiveText) -> Unit =
        { text ->
            UiGarneBex.ProgressiveText(
                text,
                VallarelThemeTokens.colors.content.text.color,
                VallarelThemeTokens
                    .typography.text
                    .regular.medium,
                maxLines = 5,
            )
        }
}
