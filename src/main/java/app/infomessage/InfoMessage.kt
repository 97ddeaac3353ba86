/*
 * Shows one info message as a full-width rounded bar, coloured by message kind, and calls
 * onDismiss once the given number of milliseconds has passed. The composable keeps no state of its
 * own; the caller owns the item, the delay and what dismissing does.
 */
package app.infomessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import theme.AppThemeTokens

@Composable
fun InfoMessage(
    uiItem: InfoMessageUiItem,
    duration: Long,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only ErrorMessage gets the error surface; NoticeMessage and any other kind fall back to the
    // info surface.
    val messageColor: Color = if (uiItem is ErrorMessage) {
        AppThemeTokens.colors.errorSurface
    } else {
        AppThemeTokens.colors.infoSurface
    }

    // Dismiss automatically once the given duration has passed
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the timer starts once on entering composition and recomposition does
        // not restart it; leaving composition early cancels the delay, so onDismiss is not called.
        delay(duration)
        onDismiss()
    }
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Background comes before padding in the chain, so the padding sits inside the coloured
        // shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = messageColor,
                    shape = AppThemeTokens.shapes.medium
                )
                .padding(AppThemeTokens.spacing.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f makes the text take all the row's remaining width; both message kinds use
            // the same infoText colour.
            Text(
                text = uiItem.message,
                modifier = Modifier.weight(
                    weight = 1f
                ),
                color = AppThemeTokens.colors.infoText,
                style = AppThemeTokens.typography.bodyMedium
            )
        }
    }
}
