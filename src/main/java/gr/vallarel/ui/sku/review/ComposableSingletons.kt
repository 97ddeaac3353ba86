/*
 * Holds one reusable composable, run inside a row scope, that draws the close-modal action.
 */
package gr.vallarel.ui.sku.review

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import app.ui.topappbar.UiCloseModalAction

object ComposableSingletons {

    val composable: @Composable RowScope.() -> Unit = {
        UiCloseModalAction()
    }
}
