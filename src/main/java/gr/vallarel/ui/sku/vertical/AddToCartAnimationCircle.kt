/*
 * Plays a one-shot add-to-cart animation: a white circular image thumbnail grows at the centre of
 * the available space, then shrinks while moving to a target point and fading out, and finally
 * calls onCompletion. The public composable supplies the size limits through BoxWithConstraints.
 * The inner composable keeps the Animatable state and runs the sequence in a LaunchedEffect. The
 * Box reads the animated values on each frame.
 */
package gr.vallarel.ui.sku.vertical

import androidx.compose.ui.Alignment
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import vallarel.sdk.domain.entities.media.UrlImage
import androidx.compose.ui.layout.ContentScale

@Composable
fun AddToCartAnimationCircle(image: UrlImage, offset: Long, onCompletion: () -> Unit) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) { AnimatedCircleContent(image, offset, onCompletion) }
}

@Composable
private fun BoxWithConstraintsScope.AnimatedCircleContent(
    image: UrlImage,
    offset: Long,
    onCompletion: () -> Unit,
) {
    val density = LocalDensity.current
    val circleOneSize = remember { Animatable(0f) }
    val circleOnePositionX = remember {
        val circleSize = with(density) { 76.dp.toPx() }
        // The start point centres a 76 dp circle; with maxWidth 1080 px at density 3 (76 dp = 228
        // px), x = (1080 - 228) / 2 = 426 px.
        Animatable((constraints.maxWidth - circleSize) / 2f)
    }
    val circleOnePositionY =
        remember {
            val circleSize = with(density) { 76.dp.toPx() }
            Animatable((constraints.maxHeight - circleSize) / 2f)
        }
    val alpha = remember { Animatable(1f) }

    // The effect is keyed on image, so a new image restarts the sequence; first the size grows
    // from 0 to 76 over 500 ms.
    LaunchedEffect(key1 = image) {
        circleOneSize.animateTo(
            targetValue = 76f,
            animationSpec = tween(500),
        )
        // Size, x, y and alpha then animate at the same time; the size shrinks from 76 to 16 over
        // 500 ms.
        val sizeJob = async { circleOneSize.animateTo(16f, animationSpec = tween(500)) }
        // The target position is packed as float bits: x in the high 32 bits, y in the low 32 bits.
        val offsetPositionX = async {
            // Target coordinates are in pixels, like the start values, and are converted to dp
            // when drawn.
            circleOnePositionX.animateTo(
                Float.fromBits((offset shr 32).toInt()),
                animationSpec = tween(500),
            )
        }
        val offsetPositionY = async {
            circleOnePositionY.animateTo(
                Float.fromBits((offset and 0xffffffffL).toInt()),
                animationSpec = tween(500),
            )
        }
        val alphaJob = async {
            // The fade starts 300 ms in and lasts 200 ms, so it ends with the 500 ms moves.
            delay(300)
            alpha.animateTo(0f, animationSpec = tween(200))
        }
        awaitAll(sizeJob, offsetPositionX, offsetPositionY, alphaJob)
        // This runs only after all four jobs finish, so a cancelled effect never calls it.
        onCompletion()
    }

    // Position values are pixels converted with density, but the size value is used directly as
    // dp.
    Box(
        Modifier.offset(
                x = with(density) { circleOnePositionX.value.toDp() },
                y = with(density) { circleOnePositionY.value.toDp() },
            )
            .size(circleOneSize.value.dp)
            .clip(CircleShape)
            .alpha(alpha.value)
            .background(color = Color.White),
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = image.url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
