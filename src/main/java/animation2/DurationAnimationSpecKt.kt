package animation2

import vallarel.sdk.domain.entities.section.item.DurationBasedAnimationSpec
import w.l_2
import w.m1_2
import w.n0_2
import w.n1_2

/**
 * Converts [DurationBasedAnimationSpec] to the appropriate animation specs for the rotation.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DurationBasedAnimationSpec.toRotationSpec(): n1_2<T> {
    // Wraps one linear-duration pass in a repeat whose count comes from repeatType, restarting
    // each pass from the start value rather than reversing.
    return l_2.h(
        iterations = repeatType,
        animation = l_2.n(
            durationMillis = durationInMillis,
            easing = n0_2.e()
        ),
        repeatMode = m1_2.Restart
    )
}
