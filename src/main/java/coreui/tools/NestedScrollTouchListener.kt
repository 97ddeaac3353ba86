/*
 * Resets the shared ScrollDirectionDetector when a touch gesture ends or is cancelled, so each
 * gesture starts fresh.
 */
package coreui.tools

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

internal class NestedScrollTouchListener(
    private val detector: ScrollDirectionDetector,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if ((event?.actionMasked == MotionEvent.ACTION_UP) || (event?.actionMasked == MotionEvent.ACTION_CANCEL)) {
            detector.reset()
        }
        // False leaves the event unconsumed, so the view still scrolls.
        return false
    }
}
