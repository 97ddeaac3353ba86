package app.view.ktx

import androidx.core.os.HandlerCompat
import com.google.android.material.slider.RangeSlider

/**
 * Sets up a debounced change listener on a [com.google.android.material.slider.RangeSlider].
 *
 * The debounce logic ensures that the callback is invoked only after a specified `delay`
 * has passed since the last change event.
 *
 * @param delay The debounce interval in milliseconds.
 * @param debounceOnUserOnly If `true`, debouncing applies only to changes initiated by the
 *   user (`fromUser: true`). Programmatic changes (`fromUser: false`) will trigger the
 *   callback immediately.
 * @param callback The function to be invoked when the debounce delay has passed since the
 *   last change event. It receives the slider instance, the new value, and the `fromUser` flag.
 */
fun RangeSlider.setDebouncedChangeListener(
    delay: Long,
    debounceOnUserOnly: Boolean,
    callback: (rangeSlider: RangeSlider, value: Float, fromUser: Boolean) -> Unit
) {
    addOnChangeListener { slider, value, fromUser ->
        debounceChange(delay, debounceOnUserOnly, callback, slider, value, fromUser)
    }
}


internal fun RangeSlider.debounceChange(
    delay: Long,
    debounceOnUserOnly: Boolean,
    callback: (rangeSlider: RangeSlider, value: Float, fromUser: Boolean) -> Unit,
    slider: RangeSlider,
    value: Float,
    fromUser: Boolean
) {
    // Programmatic changes skip the debounce when debounceOnUserOnly is set and run at once,
    // without cancelling a pending user callback.
    if (!fromUser && debounceOnUserOnly) {
        callback(slider, value, fromUser)
        return
    }

    // The last posted id is kept in the view's tag under its own id, and starts at 0 when no tag
    // is set yet.
    val previousToken = getTag(id)
    var callbackId = previousToken as? Int ?: 0
    var callbackToken: Any = previousToken?.takeIf { it is Int } ?: callbackId

    // Removes only the pending callback posted here under the last stored id,
    // so only the newest change survives the delay.
    previousToken?.let { token -> handler?.removeCallbacksAndMessages(token) }

    // The counter only advances when a callback could actually be posted
    handler?.let {
        callbackId++
        callbackToken = callbackId
        HandlerCompat.postDelayed(
            it,
            DebounceRunnable(callback, slider, value, fromUser),
            callbackToken,
            delay
        )
    }

    // Stored even when handler is null, in which case the id is unchanged and nothing runs.
    setTag(id, callbackToken)
}

var RangeSlider.minPriceValue: Float
    get() = values.getOrElse(0) { minPriceBound }
    set(value) {
        // Only the new lower thumb is clamped to the bounds; the upper value is kept as is, or
        // maxPriceBound when there is no second value.
        values = listOf(
            value.coerceIn(minPriceBound, maxPriceBound),
            values.getOrElse(1) { maxPriceBound },
        )
    }

var RangeSlider.maxPriceValue: Float
    get() = values.getOrElse(1) { valueTo }
    set(value) {
        values = listOf(
            values.getOrElse(0) { minPriceBound },
            value.coerceIn(minPriceBound, maxPriceBound)
        )
    }

var RangeSlider.minPriceBound: Float
    get() = valueFrom
    set(value) {
        valueFrom = value
    }

var RangeSlider.maxPriceBound: Float
    get() = valueTo
    set(value) {
        valueTo = value
    }
