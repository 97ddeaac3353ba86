/*
 * Supplies small Text composables for a radio button playground, all styled from ThemeTokens. Two
 * produce per-option text for CheckboxSize and EdgePosition values, and two produce section
 * headings.
 */
package daltetia.playground.toggleables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.checkbox.CheckboxSize
import app.ui.checkbox.EdgePosition
import app.ui.checkbox.sizeName
import theme.ThemeTokens

internal object RadioButtonPlaygroundComposables {

    /**
     * The option text comes from sizeName() and uses the primary colour with the small regular
     * body style. enumItemTextLambda uses the same colour and style.
     */
    val itemTextLambda: @Composable (size: CheckboxSize) -> Unit =
        { size ->
            Text(
                text = size.sizeName(),
                color = ThemeTokens.colors.text().neutral().primary(),
                style = ThemeTokens.typography.body().small().regular()
            )

        }

    /**
     * Headings use the secondary colour and the emphasized large label style, which sets them
     * apart from the option texts.
     */
    val sizeLabel: @Composable () -> Unit = {
        Text(
            text = "Size",
            color = ThemeTokens.colors.text().neutral().secondary(),
            style = ThemeTokens.typography.label().large().emphasized
        )

    }

    /**
     * Shows the constant's name as declared, so renaming an EdgePosition constant changes the
     * visible text.
     */
    val enumItemTextLambda: @Composable (position: EdgePosition) -> Unit =
        { position ->
            Text(
                text = position.name,
                color = ThemeTokens.colors.text().neutral().primary(),
                style = ThemeTokens.typography.body().small().regular()
            )

        }

    val markPlacementLabel: @Composable () -> Unit = {
        Text(
            text = "Mark placement",
            color = ThemeTokens.colors.text().neutral().secondary(),
            style = ThemeTokens.typography.label().large().emphasized
        )

    }

    /**
     * Renders RadioButtonPlaygroundScreen with an empty trailing lambda, so nothing happens when
     * the screen invokes it.
     */
    private val screenPreviewLambda: @Composable () -> Unit = {
        RadioButtonPlaygroundScreen { }
    }
}
