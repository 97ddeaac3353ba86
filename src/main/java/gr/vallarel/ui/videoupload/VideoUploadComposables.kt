/*
 * Holds the top-bar actions lambda, a single close-modal action, used by the upload activity's
 * title bar.
 */
package gr.vallarel.ui.videoupload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.topappbar.UiCloseModalAction

object VideoUploadComposables {

    val topBarLambda: @Composable (RowScope.() -> Unit) = {
            UiCloseModalAction()
    }
}
