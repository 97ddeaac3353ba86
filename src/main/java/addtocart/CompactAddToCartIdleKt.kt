/*
 * Renders a tappable box of fixed size with the cart vector icon centred in it, and forwards taps
 * to onClick.
 */
package addtocart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.res2.DrawableRes
import theme.ThemeTokens

@Composable
fun CompactAddToCartIdle(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Size is set before clickable, so the whole ICON_SIZE square receives taps, not just the
    // drawn glyph.
    Box(
        modifier =
            modifier
                .size(CompactAddToCartSizes.ICON_SIZE)
                .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription is null, so accessibility services get no label from the icon itself.
        Icon(
            imageVector = ImageVector.vectorResource(DrawableRes.ic_cart),
            contentDescription = null,
            tint = ThemeTokens.colors.action.primary.icon,
        )
    }
}
