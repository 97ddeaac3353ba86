/*
 * Holds composable lambdas for rows whose items overflow. overflowCountLambda draws the
 * hidden-item count as a "+N" badge, using the theme's tag fill, badge shape and counter colour,
 * with small horizontal padding.
 */
package app.layout2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ThemeTokens
import theme.counter
import theme.style
import theme.tag

object RowOverflowComposables {
    /**
     * For an overflowCount of 3 the badge reads "+3"; the count is printed as given, with no
     * clamping.
     */
    val overflowCountLambda: @Composable (Int) -> Unit = { overflowCount ->
        Text(
            text = "+$overflowCount",
            modifier = Modifier
                .background(
                    color = ThemeTokens.colors.surface.tag.fill,
                    shape = ThemeTokens.shapes.badge,
                )
                .padding(horizontal = ThemeTokens.spacing.small),
            color = ThemeTokens.colors.content.counter.primary,
            style = ThemeTokens.typography.label.small.emphasized.style,
        )
    }

    /**
     * Renders nothing when invoked.
     */
    private val emptyRowLambda: @Composable () -> Unit = {
    }
}
