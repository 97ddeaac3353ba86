/*
 * Keeps composable lambdas for DSKitSection in one object so the same instances are reused.
 * animatedContentLambda is the divider that DSKitSection shows under its header while expanded.
 * flowSectionPreview renders a DSKitSection titled "Flow Section" whose body is a single
 * secondary-coloured label.
 */
package designsystem.kit.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ThemeTokens

/**
 * Singleton composable lambdas for [DSKitSection].
 */
internal object SectionSingletons {
    val animatedContentLambda: @Composable AnimatedVisibilityScope.() -> Unit = { animatedContentPreview() }
    private val labelLambda: @Composable ColumnScope.() -> Unit = { labelPreview() }
    private val flowSectionLambda: @Composable () -> Unit = { flowSectionPreview() }

    @Composable
    private fun AnimatedVisibilityScope.animatedContentPreview() {
        // Bottom padding spaces the divider from the section body. Its thickness and colour come
        // from the theme's stroke and border tokens.
        Divider(
            modifier = Modifier.padding(bottom = ThemeTokens.spacing.regular()),
            thickness = ThemeTokens.shapes.strokes().thin(),
            color = ThemeTokens.colors.borders().subtle(),
        )
    }

    @Composable
    private fun ColumnScope.labelPreview() {
        Text(
            text = "Label",
            color = ThemeTokens.colors.texts().neutral().secondary(),
            style = ThemeTokens.typography.body().plain().compact(),
        )
    }

    @Composable
    private fun flowSectionPreview() {
        // The expanded argument is left at its default, so this section starts open.
        DSKitSection(
            title = "Flow Section",
            content = labelLambda,
        )
    }
}
