/*
 * Shows a close icon button in the top app bar that dispatches GoBack when pressed.
 */
package app.ui.topappbar

import com.niobiumlabs.android.apps.vallarel.R.drawable as StringResources
import androidx.compose.runtime.Composable
import vallarel.sdk.router.GoBack
import theme.ThemeTokens

@Composable
fun UiCloseModalAction() {
    // Primary tint replaces the secondary default of UiTopAppBarAction.
    UiTopAppBarAction(
        iconRes = StringResources.tbi_close,
        action = GoBack,
        color = ThemeTokens.colors.icons().appBar().primary()
    )
}
