package app.listing.sections

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A process-wide boolean flag shared by every listing screen.
 *
 * Default value is `false`.
 */
object FilterSheetState {

    /** The current value of the flag. */
    var visibility: MutableStateFlow<Boolean> = MutableStateFlow(false)
        private set

    /** Sets the value of the flag. */
    fun setVisibility(shouldAnimate: Boolean) {
        // The stored value is the shouldAnimate argument, so the flag reflects the animation
        // request as given.
        visibility.value = shouldAnimate
    }
}
