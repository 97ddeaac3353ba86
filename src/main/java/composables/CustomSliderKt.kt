/*
 * Renders a Material 3 slider with a caller-supplied vector image as its thumb and a private
 * composable as its track. Each drag value is snapped to a multiple of stepSize before it reaches
 * the caller's onValueChange. The track's fill is computed from the value parameter, not from the
 * drag, so the caller must store the snapped value and pass it back in for the thumb and fill to
 * move. The track is a pill-clipped inactive bar with an active bar laid over it, sized to the
 * value's share of the range.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import theme.ThemeTokens
import kotlin.math.roundToInt

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
public fun CustomSlider(
    modifier: Modifier = Modifier,
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    stepSize: Float,
    thumbIcon: ImageVector,
    activeTrackColor: Color,
    inactiveTrackColor: Color,
    enabled: Boolean = true,
    trackHeight: Dp,
) {
    // Snapping rounds to whole steps counted from zero, not from valueRange.start: with stepSize
    // 0.25, a drag to 0.6 gives 2.4, which rounds to 2 and reports 0.5. stepSize must be nonzero,
    // or the division is not finite.
    Slider(
        modifier = modifier,
        value = value,
        onValueChange = { newValue ->
            // snaps the value to the nearest multiple of stepSize
            val steps = (newValue / stepSize).roundToInt()
            onValueChange(steps * stepSize)
        },
        enabled = enabled,
        valueRange = valueRange,
        thumb = {
            Image(
                imageVector = thumbIcon,
                contentDescription = "custom thumb icon",
            )
        },
        track = {
            CustomTrack(
                valueRange = valueRange,
                value = value,
                activeTrackColor = activeTrackColor,
                inactiveTrackColor = inactiveTrackColor,
                trackHeight = trackHeight,
            )
        }
    )
}

@Composable
private fun CustomTrack(
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    activeTrackColor: Color,
    inactiveTrackColor: Color,
    trackHeight: Dp,
) {
    // Gives the filled share of the track: value 30 in 0..120 gives 30 / 120 = 0.25. A range whose
    // ends are equal divides by zero here.
    val startFraction = (value - valueRange.start) / (valueRange.endInclusive - valueRange.start)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(trackHeight)
            .clip(ThemeTokens.shapes.pill)
            .background(inactiveTrackColor)
    ) {
        // The active bar is drawn inside the clipped outer box, so its start takes the pill's
        // rounded end, while its right edge stays square until the fraction reaches 1.
        Box(
            modifier = Modifier
                .fillMaxWidth(startFraction) // covers the track from the range start up to the current value
                .height(trackHeight)
                .background(activeTrackColor)
        )
    }
}
