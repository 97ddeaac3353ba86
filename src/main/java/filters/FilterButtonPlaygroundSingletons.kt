/*
 * Holds composable lambdas for the filter button playground. Two draw a FilterButtonState or
 * ButtonSize value as primary paragraph text, two draw the captions State and Size in the
 * secondary bold xs label style, and one shows filterButtonPlaygroundScreen. Each is a val of an
 * object, so it is created once and every access returns the same instance.
 */
package filters

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import filterchip.FilterButtonState
import gr.vallarel.designsystem.components.buttons.ButtonSize
import theme.DesignTokens

// Composable lambdas shared by the filter button playground.
object FilterButtonPlaygroundSingletons {

    val buttonStateLambda: @Composable (FilterButtonState) -> Unit = { state ->
        Text(
            text = state.name,
            color = DesignTokens.colors.content.neutral.primary,
            style = DesignTokens.typography.paragraph().medium().regular()
        )
    }

    val stateLabelLambda: @Composable () -> Unit = {
        Text(
            text = "State",
            color = DesignTokens.colors.content.neutral.secondary,
            style = DesignTokens.typography.label().xs().bold()
        )
    }

    /**
     * Shows the runtime class's simple name, so the ButtonSize passed in must be a named class for
     * the !! to hold, since an anonymous one has no simple name.
     */
    val buttonSizeLambda: @Composable (ButtonSize) -> Unit = { size ->
        Text(
            text = size::class.simpleName!!,
            color = DesignTokens.colors.content.neutral.primary,
            style = DesignTokens.typography.paragraph().medium().regular()
        )
    }

    val sizeLabelLambda: @Composable () -> Unit = {
        Text(
            text = "Size",
            color = DesignTokens.colors.content.neutral.secondary,
            style = DesignTokens.typography.label().xs().bold()
        )
    }

    val playgroundLambda: @Composable () -> Unit = { filterButtonPlaygroundScreen() }
}
