/*
 * Two composables draw an app bar icon clipped to a rectangle at a given size, with alpha applied
 * through a graphics layer: one paints a drawable resource tinted with a colour, the other loads
 * an image URL through Coil with an optional tint. Both pass a null content description, so the
 * icons are treated as decorative.
 */
package ui.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coreui.tools.debugPlaceholder
import vallarel.sdk.domain.entities.media.UrlImage

@Composable
fun AppBarIcon(
    @DrawableRes icon: Int,
    color: Color,
    size: Dp,
    alpha : Float = 1.0f,
) {
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .clip(RectangleShape)
            .size(size)
            .graphicsLayer {
                this.alpha = alpha
            },
        tint = color
    )
}

@Composable
fun AppBarImageIcon(
    url: UrlImage,
    size: Dp,
    alpha : Float = 1.0f,
    color: Color = Color.Unspecified
) {
    AsyncImage(
        model = url.url,
        contentDescription = null,
        placeholder = debugPlaceholder(),
        modifier = Modifier
            .clip(RectangleShape)
            .size(size)
            .graphicsLayer {
                this.alpha = alpha
            },
        colorFilter = if (color != Color.Unspecified) ColorFilter.tint(color) else null
    )
}
