package filters

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import gr.vallarel.designsystem.components.buttons.ButtonComponent
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import app.resources3.DrawableIds

// Composable lambdas shared by the filter chip screen.
object FilterChipScreenSingletons {

    /**
     * painterResource needs composition, so the icon item is built inside the lambda on each call.
     */
    val iconButtonLambda: @Composable () -> Unit = {
        val item = ButtonUiItem.VisualItem.IconItem(
            iconRes = painterResource(DrawableIds.ic_mode_light)
        )
        ButtonComponent(item = item)
    }

    /**
     * The bottom sheet callback does nothing here, so sheet changes are ignored.
     */
    val screenLambda: @Composable () -> Unit = {
        Screen(onBottomSheetChange = {})
    }
}
