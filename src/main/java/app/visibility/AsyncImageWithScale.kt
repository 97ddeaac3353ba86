package app.visibility

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage

/** The image at this url, [size] square and drawn scaled by [scale] around its centre. */
@Composable
fun String.asyncImageWithScale(size: Dp, scale: Float, contentDescription: String?) {
    AsyncImage(
        model = this,
        contentDescription = contentDescription,
        modifier = Modifier
            .size(size)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            },
    )
}
