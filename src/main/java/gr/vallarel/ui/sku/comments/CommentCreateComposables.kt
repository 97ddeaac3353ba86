/*
 * Supplies a top app bar action row that holds only the close-modal action.
 */
package gr.vallarel.ui.sku.comments

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope as UiTopBarActionContext
import app.ui.topappbar.UiCloseModalAction

object CommentCreateComposables {

    val topBarContent: @Composable UiTopBarActionContext.() -> Unit = {
        UiCloseModalAction()
    }

}
