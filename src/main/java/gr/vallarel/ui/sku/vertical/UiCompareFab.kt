package gr.vallarel.ui.sku.vertical

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import imageloading.RemoteImage
import kotlin.math.roundToInt
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The image of the sku just added to the comparison, drawn as a round button over the bottom bar
 * item at [offset] (window pixels); [onClick] runs when it is tapped.
 */
@Composable
fun UiCompareFab(image: UrlImage, offset: Offset, onClick: () -> Unit) {
    val half = with(LocalDensity.current) { 24.dp.toPx() }
    RemoteImage(
        model = image.url,
        contentDescription = null,
        modifier = Modifier
            .offset { IntOffset((offset.x - half).roundToInt(), (offset.y - half).roundToInt()) }
            .size(48.dp)
            .shadow(4.dp, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}
