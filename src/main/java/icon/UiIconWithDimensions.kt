/*
 * Draws a server-described icon with Coil. It picks the light or dark URL from the system theme
 * and sizes the box in dp from the given dimensions. It also maps the server's scale mode onto a
 * Compose ContentScale.
 */
package icon

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.domain.util.ImageScaleMode
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.imageLoader
import vallarel.sdk.domain.entities.common.IconWithDimensions

/**
 * Draws the icon of [model] for the current theme at the size the server gives, scaled as it asks.
 */
@Composable
fun UiIconWithDimensions(
    model: IconWithDimensions,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader = LocalContext.current.imageLoader,
    colorFilter: ColorFilter? = null,
) {
    // The null content description means accessibility services skip the image; the optional color
    // filter tints it.
    AsyncImage(
        model = model.themedUrlImage.getImage(isSystemInDarkTheme()).url,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier.size(model.iconDimensions.width.value.dp, model.iconDimensions.height.value.dp),
        contentScale = when (model.iconContentScale) {
            // The when has no else branch, so every ImageScaleMode value must be mapped here.
            ImageScaleMode.ASPECT_FIT -> ContentScale.Fit
            // Crop fills the whole box and cuts off what overflows.
            ImageScaleMode.ASPECT_FILL -> ContentScale.Crop
            ImageScaleMode.SCALE_TO_FILL -> ContentScale.FillBounds
        },
        colorFilter = colorFilter,
    )
}
