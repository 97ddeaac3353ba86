/*
 * Tracks each gesture from its down point and decides whether the parent may steal it. Mostly
 * horizontal moves stop the parent from intercepting, and clearly vertical ones hand control back.
 * Up or cancel always releases the hold.
 */
package app.ui.decoration

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ParentTouchInterceptor : RecyclerView.SimpleOnItemTouchListener() {

    private var isDisallowingIntercept = false
    private var downX = 0.0f
    private var downY = 0.0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.rawX
                downY = e.rawY
            }

            // Distances use raw screen coordinates. For example, dx 30 and dy 10 block the parent,
            // while dy 60 and dx 20 release it once the 50-pixel threshold is passed.
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(downX - e.rawX)
                val dy = abs(downY - e.rawY)
                // we're up or down
                if (dy > dx && dy > 50.0f && isDisallowingIntercept) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                    isDisallowingIntercept = false
                } else if (dx > dy && !isDisallowingIntercept) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                    isDisallowingIntercept = true
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (isDisallowingIntercept) {
                rv.parent.requestDisallowInterceptTouchEvent(false)
                isDisallowingIntercept = false
            }
        }
        // The return value comes from the superclass, so this listener only steers the parent and
        // does not claim events itself.
        return super.onInterceptTouchEvent(rv, e)
    }
}
