package filters

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import gr.vallarel.designsystem.components.buttons.VallarelButtonComponent as ButtonComponent
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import app.resources3.DrawableIds

// Composable lambdas shared by the filter chip screen.
object FilterChipScreenSingletons {

    /**
     * painterResource needs composition, so the icon item is built inside the lambda on each call.
     */
    val iconButtonLambda: @Composable () -> Unit = {
        val item = ButtonUiItem.VisualItem.IconItem(
            icon = painterResource(DrawableIds.ic_mode_light)
        )
        ButtonComponent(uiItem = item)
    }

    /**
     * The navigate callback does nothing here, so the playground entry is not opened.
     */
    val screenLambda: @Composable () -> Unit = {
        DSKitFilterChipScreen(navigate = {})
    }
}
