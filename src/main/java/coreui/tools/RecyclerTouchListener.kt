package coreui.tools

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Resets the detector when a touch gesture ends or is cancelled.
 */
internal class RecyclerTouchListener(
    private val detector: ScrollDirectionDetector,
) : RecyclerView.SimpleOnItemTouchListener() {

    /**
     * Resets the samples so the next gesture's direction is detected afresh. Returning false never
     * steals events from the list.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            detector.reset()
        }
        return false
    }
}
