package app.designsystem.counters

import app.theme.counter.CounterBackgroundColors
import app.theme.counter.CounterTextColors

/**
 * The internal constructor keeps other modules on lightColors() or darkColors() instead of custom
 * combinations.
 */
data class CounterColors internal constructor(
    val background: CounterBackgroundColors,
    val textColor: CounterTextColors
) {
    /** The names the counter badges read: Container for the fill, Content for the text. */
    val Container get() = background
    val Content get() = textColor
}
