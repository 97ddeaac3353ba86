/*
 * Builds ready-made composable lambdas for the toggle switch playground. One shows the playground
 * screen with a navigation callback that does nothing, one draws a fixed "Size" caption in
 * secondary text colour, and one draws a size's name, taken from the imported sizeLabel extension.
 */
package app.toggle

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import daltetia.KitScreen
import theme.ThemeTokens
import ui.toggle.ToggleSwitchSize
import ui.toggle.name as sizeLabel

object ToggleSwitchPlaygroundComposables {

    /**
     * Ignores every destination, so navigation requested from the playground screen goes nowhere.
     */
    private val noOpNavigate: (KitScreen) -> Unit = {}

    val playgroundSwitchComposable: @Composable () -> Unit = {
        ToggleSwitchPlaygroundScreen(navigate = noOpNavigate)
    }

    val sizeLabelComposable: @Composable () -> Unit = {
        Text(
            text = "Size",
            style = ThemeTokens.typography.label.small.bold,
            color = ThemeTokens.colors.text.secondary,
        )
    }

    /**
     * Text label showing the name of a toggle switch size.
     */
    val toggleItemComposable: @Composable (ToggleSwitchSize) -> Unit = { item ->
        Text(
            text = item.sizeLabel(),
            style = ThemeTokens.typography.body.small.regular,
            color = ThemeTokens.colors.text.primary,
        )
    }
}
