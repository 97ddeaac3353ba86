/*
 * Passes each seek bar callback, with its arguments unchanged, to every listener in list order.
 * This lets one SeekBar, which holds a single change listener, drive several.
 */
package app.view.ktx

import android.widget.SeekBar

internal class CompositeSeekBarListener(
    private val listeners: List<SeekBar.OnSeekBarChangeListener>
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        listeners.forEach { it.onProgressChanged(seekBar, progress, fromUser) }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        listeners.forEach { it.onStartTrackingTouch(seekBar) }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        listeners.forEach { it.onStopTrackingTouch(seekBar) }
    }
}
