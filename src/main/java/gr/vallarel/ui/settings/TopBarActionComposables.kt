package gr.vallarel.ui.settings

import androidx.compose.runtime.Composable
import coreui.topbar.action.UiTopAppBarAction
import com.niobiumlabs.android.apps.vallarel.R
import layout.WeightModifier
import theme.VallarelThemeTokens

/**
 * Save action shown in the address editor's top app bar.
 */
internal object TopBarActionComposables {
    /**
     * Declared as a WeightModifier receiver lambda so that a top app bar can host it in its action
     * slot. It routes through SaveAddressAction when tapped.
     */
    val saveActionContent: @Composable WeightModifier.() -> Unit = {
        UiTopAppBarAction(
            drawableId = R.drawable.icn_check_save,
            routable = SaveAddressAction(),
            backgroundColor = VallarelThemeTokens.palette.backgrounds.action.base,
            borderColor = VallarelThemeTokens.palette.borders.action.muted,
        )
    }
}
