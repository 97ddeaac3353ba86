/*
 * Holds three composable lambdas in one object: two render a ProgressiveText with fixed theme
 * colors and text styles, and the third renders nothing.
 */
package app.listing.cell2

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

internal object HorizontalSectionSingletons {
    /**
     * First text row; unlike the second row, it passes no maxLines limit.
     */
    val firstTextLambda: @Composable (ProgressiveText) -> Unit =
        { text ->
            UiGarneBex.ProgressiveText(
                progressiveText = text,
                textColor = VallarelThemeTokens.colors.h().h().b(),
                textStyle = VallarelThemeTokens.typography.f().a().b(),
            )
        }

    /** Second text row, limited to two lines. */
    val secondTextLambda: @Composable (ProgressiveText) -> Unit =
        { text ->
            UiGarneBex.ProgressiveText(
                progressiveText = text,
                textColor = VallarelThemeTokens.colors.h().h().g(),
                textStyle =
                    VallarelThemeTokens.typography
                        .a()
                        .b()
                        .c(),
                maxLines = 2,
            )
        }

    /**
     * Draws nothing, for slots that take a composable but have no content to show.
     */
    val emptyLambda: @Composable () -> Unit = {}
}
