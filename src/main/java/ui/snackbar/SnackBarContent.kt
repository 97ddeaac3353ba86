/*
 * Draws the message card shown inside ListingSnackbar: a full-width rounded box that holds the
 * message text and an OK button in one row. The background colour follows the system dark-theme
 * setting through snackBarBackgroundColor. The button's label comes from SnackBarSingletons.
 * Tapping the button runs onOkClick, which does nothing unless the caller passes an action.
 */
package ui.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens

@Composable
fun ListingSnackbarContent(
    modifier: Modifier = Modifier,
    message: String,
    backgroundColor: Color = snackBarBackgroundColor(),
    textColor: Color = ThemeTokens.colors.text.neutral.primary,
    onOkClick: () -> Unit = {}
) {
    // Modifier order matters here: padding comes before clip and background, so the outer medium
    // spacing stays a transparent margin around the coloured rounded card.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeTokens.spacing.medium)
            .clip(ThemeTokens.shapes.medium)
            .background(backgroundColor),
    ) {
        Row(
            modifier = Modifier.padding(ThemeTokens.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                color = textColor,
                style = ThemeTokens.typography.body.medium.regular
            )
            TextButton(
                onClick = onOkClick,
                content = SnackBarSingletons.getOkButtonLambda()
            )
        }
    }
}

@Composable
fun snackBarBackgroundColor(
): Color {
    val inDarkTheme = isSystemInDarkTheme()
    val colorResource = if (inDarkTheme) {
        R.color.listing_message_banner_background_color_dark
    } else {
        R.color.listing_message_banner_background_color_light
    }
    return colorResource(
        id = colorResource
    )
}
