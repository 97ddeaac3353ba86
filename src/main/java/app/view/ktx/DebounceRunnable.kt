/*
 * Captures one slider change and replays it to the callback when run, letting debounceChange post
 * it delayed on the slider's handler.
 */
package app.view.ktx

import com.google.android.material.slider.RangeSlider

class DebounceRunnable(
    private val callback: (slider: RangeSlider, value: Float, fromUser: Boolean) -> Unit,
    private val slider: RangeSlider,
    private val value: Float,
    private val fromUser: Boolean
) : Runnable {
    override fun run() {
        // Arguments are fixed at construction, so each run reports the change exactly as it was
        // posted.
        callback(slider, value, fromUser)
    }
}
