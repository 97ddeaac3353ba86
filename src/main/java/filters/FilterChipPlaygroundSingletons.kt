/*
 * Holds composable lambdas for the filter chip playground, built the same way as the filter button
 * ones. Value lambdas draw a FilterButtonState, ChipVariant or ButtonSize as primary paragraph
 * text, and caption lambdas draw State or Size in the secondary bold xs label style.
 * playgroundLambda shows DSKitFilterChipPlaygroundScreen. Each is an object val, so it is created
 * once and reused.
 */
package filters

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import filterchip.ChipVariant
import filterchip.FilterButtonState
import gr.vallarel.designsystem.components.buttons.ButtonSize
import theme.DesignTokens

// Composable lambdas shared by the filter chip playground.
object FilterChipPlaygroundSingletons {
    val chipStateLambda: @Composable (FilterButtonState) -> Unit = { state ->
        Text(
            text = state.name,
            color = DesignTokens.colors.content.neutral.primary,
            style = DesignTokens.typography.paragraph().medium().regular()
        )
    }

    val chipStateLabelLambda: @Composable () -> Unit = {
        Text(
            text = "State",
            color = DesignTokens.colors.content.neutral.secondary,
            style = DesignTokens.typography.label().xs().bold()
        )
    }

    /**
     * Despite the parameter name, takes a ChipVariant and shows its name.
     */
    val chipStateTextLambda: @Composable (ChipVariant) -> Unit = { state ->
        Text(
            text = state.name,
            color = DesignTokens.colors.content.neutral.primary,
            style = DesignTokens.typography.paragraph().medium().regular()
        )
    }
    /**
     * Draws the same caption text and style as chipStateLabelLambda.
     */
    val stateLabelLambda: @Composable () -> Unit = {
        Text(
            text = "State",
            color = DesignTokens.colors.content.neutral.secondary,
            style = DesignTokens.typography.label().xs().bold()
        )
    }

    /**
     * Uses the runtime class's simple name, so the ButtonSize passed in must be a named class for
     * the !! to hold.
     */
    val sizeTextLambda: @Composable (ButtonSize) -> Unit = { size ->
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

    val playgroundLambda: @Composable () -> Unit = {
        DSKitFilterChipPlaygroundScreen()
    }

}
