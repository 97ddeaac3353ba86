/*
 * Provides a fixed set of composable lambdas for a spacing playground screen: a title, a padded
 * box holding a single coloured bar, and a label that prints a name with a Dp value. Each lambda
 * is stored once in a property of the object, so the getters return that same instance on every
 * call. The private content functions build the actual UI from theme tokens.
 */
package daltetia.spacing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

/**
 * Holds the composable lambdas used by the spacing playground screen.
 */
object SpacingPlaygroundLambdas {
    private val titleLambda: @Composable () -> Unit = { titleContent() }

    private val boxLambda: @Composable () -> Unit = { boxContent() }

    private val dividerLambda: @Composable () -> Unit = { bodyContent() }

    /**
     * The label takes both parts of the pair as one argument; for example Pair("medium", 16.dp) is
     * shown as "medium [16.0.dp]", because the Dp is formatted by its own toString.
     */
    private val pairLabelLambda: @Composable (Pair<String, Dp>) -> Unit = { pair ->
        pairLabelContent(pair)
    }

    fun getTitleLambda(): @Composable (() -> Unit) = titleLambda

    fun getBoxLambda(): @Composable (() -> Unit) = boxLambda

    fun getPairLabelLambda(): @Composable (Pair<String, Dp>) -> Unit = pairLabelLambda

    @Composable
    private fun bodyContent() {
        Playground()
    }

    @Composable
    private fun pairLabelContent(pair: Pair<String, Dp>) {
        Text(
            text = "${pair.first} [${pair.second}]",
            color = ThemeTokens.colors.content.neutral.primary,
            style = ThemeTokens.typography.title.large.regular
        )
    }

    @Composable
    private fun titleContent() {
        Text(
            text = "Spacing",
            color = ThemeTokens.colors.content.neutral.secondary,
            style = ThemeTokens.typography.title.large.regular
        )
    }

    @Composable
    private fun boxContent() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(ThemeTokens.spacing.medium),
            contentAlignment = Alignment.Center
        ) {
            // The bar reuses the numeric value of the caption line height as dp, so a 16.sp line
            // height gives a 16.dp bar that does not follow the user's font scale; the shape
            // passed to background rounds the painted fill.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ThemeTokens.typography.caption.medium.semiBold.lineHeight.value.dp)
                    .background(ThemeTokens.colors.brand.primary.light, ThemeTokens.shapes.medium)
            )
        }
    }
}
