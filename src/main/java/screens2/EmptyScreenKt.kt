/*
 * Shows one decorative image centred in a full-width box to mark empty content; callers can swap
 * the drawable and its square size.
 */
package screens2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
fun EmptyScreen(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = EmptyScreenDefaults.emptyStateRes,
    iconSize: Dp = EmptyScreenDefaults.height,
) {
    // Only width is forced; height follows the image unless the caller's modifier sets it.
    Box(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // A null content description marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize)
        )
    }
}
