package coreui.topbar.action

import activity.LocalActionHandler
import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.ThemeTokens
import vallarel.sdk.action.Action

/**
 * A top bar action shown as its text (a string resource); a tap hands [destination] to the
 * screen's action handler.
 */
@Composable
fun TopAppBarResourceAction(
    @StringRes text: Int,
    destination: Action,
    modifier: Modifier = Modifier,
) {
    val actionHandler = LocalActionHandler.current
    TextButton(onClick = { actionHandler.invoke(destination) }, modifier = modifier) {
        Text(text = stringResource(text), color = ThemeTokens.colors.text.neutral.primary)
    }
}
