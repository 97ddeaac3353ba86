/*
 * Draws one banner row with the loyalty coins' image and the item's title, vertically centred and
 * spaced by the theme's medium spacing. The whole row responds to taps only when the item says it
 * is clickable.
 */
package loyalty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import gr.vallarel.ui.cart.presentation.LoyaltyCoinsUiItem
import theme.AppTheme

/**
 * The thank-you screen's loyalty banner: the coins' image and the banner's title; a tap runs [onClick] when the item
 * is clickable.
 */
@Composable
fun LoyaltyCoinsCard(item: LoyaltyCoinsUiItem, onClick: () -> Unit) {
    // clickable comes before padding, so the tap area and ripple cover the padded row. When
    // isClickable is false, taps are ignored even though onClick is still passed in.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = item.isClickable, onClick = onClick)
            .padding(AppTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image loads asynchronously into a fixed 40dp square. Its null description leaves the
        // title as the row's only spoken text.
        AsyncImage(model = item.image, contentDescription = null, modifier = Modifier.size(40.dp))
        // The title sets no line limit, so a long title wraps and makes the row taller.
        Text(text = item.title, style = AppTheme.typography.body.medium.regular, color = AppTheme.colors.text.primary)
    }
}
