/*
 * Builds a Compose RepeatableSpec that plays a linear tween of durationInMillis, repeats it
 * repeatType times and restarts from the beginning each time; the state class uses it for its 0 to
 * 360 degree rotation.
 */
package animation2

import vallarel.sdk.domain.entities.section.item.DurationBasedAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.RepeatableSpec
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween

/**
 * Converts [DurationBasedAnimationSpec] to the appropriate animation specs for the rotation.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DurationBasedAnimationSpec.toRotationSpec(): RepeatableSpec<T> {
    return repeatable(
        iterations = repeatType,
        animation = tween(
            durationMillis = durationInMillis,
            easing = LinearEasing
        ),
        repeatMode = RepeatMode.Restart
    )
}
