/*
 * Supplies the close-modal action as a navigation-icon lambda for the edit-profile top bar.
 */
package gr.vallarel.ui.userprofile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.topappbar.UiCloseModalAction

internal object UserEditProfileSingletons {

    val titleBarContent: @Composable RowScope.() -> Unit = {
        renderTitleBar()
    }

    @Composable
    private fun RowScope.renderTitleBar() = UiCloseModalAction()
}
