package app.locker.bottomsheet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import locker.ui.LockerConfirmationUiItem
import theme.VallarelThemeTokens
import vallarel.sdk.action.Action

/**
 * The locker's confirmation prompt: its message, then the primary call to action and the optional
 * secondary one; a tap hands the call's action on.
 */
@Composable
internal fun UiItemText(
    confirmation: LockerConfirmationUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(VallarelThemeTokens.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.elementSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = confirmation.message,
            modifier = Modifier.fillMaxWidth(),
            color = VallarelThemeTokens.colors.content.text.primary,
            textAlign = TextAlign.Center,
            style = VallarelThemeTokens.typography.body.regular.medium,
        )
        Button(onClick = { onAction(confirmation.primaryCTA.routeKey) }, modifier = Modifier.fillMaxWidth()) {
            Text(confirmation.primaryCTA.title.value)
        }
        confirmation.secondaryCTA?.let { cta ->
            TextButton(onClick = { onAction(cta.routeKey) }) {
                Text(cta.title.value)
            }
        }
    }
}

/** Sizes of the unlock sheet's loader over the unlock button and of the error's close button. */
internal object LockerUnlockDimens {
    val loaderSize = 24.dp
    val closeButtonSize = 24.dp
}
