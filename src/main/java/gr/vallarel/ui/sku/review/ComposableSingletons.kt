package gr.vallarel.ui.sku.review

import androidx.compose.runtime.Composable
import g0.t3_2
import topappbar.UiCloseModalAction

object ComposableSingletons {

    /**
     * Shared composable lambda that renders the close action of a top app bar.
     */
    val composable: @Composable t3_2.() -> Unit = {
        UiCloseModalAction()
    }
}
