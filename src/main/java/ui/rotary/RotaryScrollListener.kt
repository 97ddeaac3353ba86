package ui.rotary

import node.SessionHandle

/**
 * Rotary input callbacks; each returns a Boolean result for the event.
 */
interface RotaryScrollListener : SessionHandle {
    fun onRotaryScroll(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEnd(event: RotaryScrollEvent): Boolean
}
