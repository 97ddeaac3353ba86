/*
 * Lays out one snackbar row: a small image, a text column and the call-to-action button, on a
 * clipped container in the snackbar colour.
 */
package favorites.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import garnebex.UiGarneBex
import imageloading.RemoteImage
import theme.ThemeTokens
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails

/**
 * The favourites snackbar: the saved item's image, the title and subtitle the server sent, and its
 * call to action, which [onActionClicked] answers (the lists sheet).
 */
@Composable
fun SnackbarContent(snackbarDetails: SnackbarDetails, onActionClicked: () -> Unit) {
    // The first padding comes before the clip and background, so it stays an uncoloured margin.
    // The second, smaller padding comes after them, so it insets the content inside the coloured
    // shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ThemeTokens.spacing.medium)
            .clip(ThemeTokens.shapes.medium)
            .background(ThemeTokens.colors.snackbar.container.background)
            .padding(ThemeTokens.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is fixed at 40 dp with the small shape. A null description marks it as
        // decorative for accessibility services.
        RemoteImage(
            model = snackbarDetails.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(ThemeTokens.shapes.small),
        )
        // weight(1f) gives this column all the width the image and button leave free, so the
        // button stays at the row's end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = ThemeTokens.spacing.small)) {
            UiGarneBex(text = snackbarDetails.title, style = ThemeTokens.typography.body.medium.bold)
            UiGarneBex(text = snackbarDetails.subtitle, style = ThemeTokens.typography.body.small.regular)
        }
        // A tap only calls onActionClicked. Nothing in this function dismisses the snackbar.
        TextButton(onClick = onActionClicked) {
            UiGarneBex(text = snackbarDetails.ctaText, style = ThemeTokens.typography.body.medium.bold)
        }
    }
}
