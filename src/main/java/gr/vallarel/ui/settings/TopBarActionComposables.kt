package gr.vallarel.ui.settings

import androidx.compose.runtime.Composable
import coreui.topbar.action.UiTopAppBarAction
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.foundation.layout.RowScope

/**
 * Save action shown in the address editor's top app bar.
 */
internal object TopBarActionComposables {
    /**
     * Declared as a RowScope receiver lambda so that a top app bar can host it in its action
     * slot. It routes through SaveAddressAction when tapped.
     */
    val saveActionContent: @Composable RowScope.() -> Unit = {
        UiTopAppBarAction(
            id = R.drawable.icn_check_save,
            action = SaveAddressAction(),
        )
    }
}
