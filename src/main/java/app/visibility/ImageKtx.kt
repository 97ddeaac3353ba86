/*
 * Loads remote SVG images for Compose with Coil and turns themed URL images into button icons. One
 * function decodes an icon at a pixel size derived from width and heightFactor, lays it out at
 * width dp and scales it only when drawn; the other picks the image for the current system dark
 * mode.
 */
package app.visibility

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.size
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import androidx.compose.ui.graphics.graphicsLayer
import coil.request.ImageRequest
import coil.decode.SvgDecoder
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun AsyncImageWithScale(
    iconUrl: String,
    width: Float,
    scale: Float,
    iconDescription: String?,
    modifier: Modifier = Modifier,
    heightFactor: Int = 2,
) {
    val context = LocalContext.current
    // The decode target in pixels is larger than the drawn size by heightFactor: width 24 with
    // factor 2 gives 48 dp, which is 96 px at density 2.
    val widthPx = LocalDensity.current.run {
        (width * heightFactor).dp.roundToPx()
    }
    AsyncImage(
        model = remember(iconUrl, widthPx) {
            ImageRequest.Builder(context)
                .data(iconUrl)
                .decoderFactory(SvgDecoder.Factory())
                .size(widthPx)
                .build()
        },
        contentDescription = iconDescription,
        modifier =
            modifier
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                }
                .size(width.dp))
}


@Composable
fun ThemedUrlImage.toButtonIcon(): ButtonUiItem.VisualItem {
    val isDarkTheme = isSystemInDarkTheme()
    return remember(this, isDarkTheme) {
        ButtonUiItem.VisualItem.ImageItem(getImage(isDarkTheme).url)
    }
}
