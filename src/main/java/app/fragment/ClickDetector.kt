/*
 * Turns raw touch events into tap callbacks: a down event stores its position, and an up event
 * within TAP_SLOP of it on both axes calls onTap with CLICK.
 */
package app.fragment

import android.view.MotionEvent
import android.view.View

abstract class ClickDetector : View.OnTouchListener {
	private var downX: Float = 0F
	private var downY: Float = 0F
	
	private fun isTap(downX: Float, upX: Float, downY: Float, upY: Float): Boolean {
		val deltaX = Math.abs(downX - upX)
		val deltaY = Math.abs(downY - upY)
		// Movement equal to the slop still counts: 200 passes, 200.5 does not.
		return !(deltaX > TAP_SLOP) && !(deltaY > TAP_SLOP)
	}
	
	override fun onTouch(v: View?, event: MotionEvent?): Boolean {
		if (event == null) {
			return false
		}
		val eventAction = event.action
		when (eventAction) {
			MotionEvent.ACTION_DOWN -> {
				downX = event.x
				downY = event.y
			}
			MotionEvent.ACTION_UP -> {
				val upX = event.x
				val upY = event.y
				if (isTap(downX, upX, downY, upY)) {
					onTap(v, TouchAction.CLICK)
				}
			}
		}
		// Returns false for every event, so the touch is never consumed here.
		return false
	}
	
	abstract fun onTap(view: View?, action: TouchAction)
	
	companion object {
		// Maximum movement between down and up that still counts as a tap
		private const val TAP_SLOP = 200F
	}
}
