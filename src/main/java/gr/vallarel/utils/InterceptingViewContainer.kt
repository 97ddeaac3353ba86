/*
 * Frame layout that claims every gesture on ACTION_DOWN and, when the gesture ends as a tap inside
 * a child, replays the recorded events to that child. dispatchTouchEvent stores copies of each
 * DOWN, MOVE and UP in motionHistory, isTapGesture compares the UP with the stored DOWN, and
 * dispatchToChild shifts each event into the child's coordinates. If the child consumes the whole
 * replay, the layout's own onTouchEvent receives a cancel; otherwise it receives the event as
 * usual.
 */
package gr.vallarel.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Custom [FrameLayout] that may intercept motion events.If this is the choose, then it will
 * dispatch these motion events directly to their children.
 */
class InterceptingViewContainer(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val motionHistory = mutableListOf<MotionEvent>()

    /**
     * The offset is undone only when the child rejects the event, so consumed events in
     * motionHistory stay shifted.
     */
    private fun dispatchToChild(event: MotionEvent, child: View): Boolean {
        // Translate the event into the child's coordinate space.
        val dx = (scrollX - child.left)
        val dy = (scrollY - child.top)
        event.offsetLocation(dx.toFloat(), dy.toFloat())
        val isConsumed = child.dispatchTouchEvent(event)
        if (isConsumed.not()) {
            // Restore event to original state
            event.offsetLocation(-dx.toFloat(), -dy.toFloat())
        }
        return isConsumed
    }

    private fun isTapGesture(ev: MotionEvent): Boolean {
        // Index 0 is the DOWN copy stored at ACTION_DOWN, so an UP with no recorded DOWN fails
        // here. Example: with touchSlop 8, DOWN at (10,10) and UP at (15,12) differ by 5 and 2, so
        // this counts as a tap.
        val downMotion = motionHistory[0]
        return abs(downMotion.x - ev.x) < touchSlop && abs(downMotion.y - ev.y) < touchSlop
    }

    private fun isInsideChild(ev: MotionEvent, view: View): Boolean {
        // Child bounds are in this layout's coordinates, and the event coordinates are used
        // unchanged.
        return Rect(view.left, view.top, view.right, view.bottom).contains(
            ev.x.toInt(),
            ev.y.toInt()
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Matches the raw action value, so pointer-indexed actions such as a second finger going
        // down fall through to onTouchEvent.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                motionHistory.clear()
                motionHistory.add(MotionEvent.obtain(ev))
                // Returning true claims the gesture so later events arrive here; the DOWN itself
                // is not passed to onTouchEvent.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                motionHistory.add(MotionEvent.obtain(ev))
            }

            MotionEvent.ACTION_UP -> {
                motionHistory.add(MotionEvent.obtain(ev))

                if (isTapGesture(ev)) {
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)
                        if (isInsideChild(ev, child)) {
                            // Route the motion events to the specific child.
                            val isConsumed = motionHistory.all { dispatchToChild(it, child) }
                            if (isConsumed) {
                                // Cancel this gesture
                                val cancelEvent = MotionEvent.obtain(ev)
                                cancelEvent.action = MotionEvent.ACTION_CANCEL
                                return onTouchEvent(cancelEvent)
                            }
                        }
                    }
                }
            }
        }
        return onTouchEvent(ev)
    }
}
