package app.view.ktx

/**
 * An adapter for [android.widget.SeekBar.OnSeekBarChangeListener] that provides empty implementations
 * of the touch-tracking callbacks, so that only [android.widget.SeekBar.OnSeekBarChangeListener.onProgressChanged]
 * has to be implemented.
 */
abstract class OnSeekBarChangeAdapter : android.widget.SeekBar.OnSeekBarChangeListener {
    /**
     * Empty bodies let subclasses override only onProgressChanged; onStartTrackingTouch and
     * onStopTrackingTouch are optional hooks.
     */
    override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
}
