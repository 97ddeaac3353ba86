package promobanner

import androidx.compose.ui.platform.ComposeView
import dc0.e_2
import promobanner2.PromoBannerUiData
import vallarel.sdk.action.Action
import theme.AppTheme

/**
 * Sets a [PromoBanner] for [data], wrapped in [AppTheme], as the content of this [ComposeView].
 */
@e_2
fun ComposeView.setPromoBannerContent(
    data: PromoBannerUiData,
    navigateToRoute: (Action) -> Unit,
    onDismiss: () -> Unit = {},
) {
    // Replaces any existing content of this view.
    setContent {
        // The banner reads theme tokens, so it must be composed inside AppTheme.
        AppTheme {
            PromoBanner(
                data = data,
                navigateToRoute = navigateToRoute,
                onDismiss = onDismiss,
            )
        }
    }
}
