package app.touch

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * Plays a view's press animation on its touches and hands each touch's action on to a [TouchHandler]. The touch is
 * not consumed, so the view's click listener still gets the tap.
 */
class TouchAnimator<T : View>(
    private val context: Context,
    private val animate: (view: T, x: Float, pressed: Boolean, context: Context) -> Unit,
    private val touchHandler: TouchHandler<T>,
) : View.OnTouchListener {

    /** Told of each touch action on the animated view. */
    interface TouchHandler<T> {
        fun onTouch(action: Int, view: T)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        @Suppress("UNCHECKED_CAST")
        val animated = view as T
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> animate(animated, event.x, true, context)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animate(animated, event.x, false, context)
        }
        touchHandler.onTouch(event.actionMasked, animated)
        return false
    }
}
