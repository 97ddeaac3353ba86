/*
 * Lets a Compose modifier node receive rotary scroll events and their end.
 */
package ui.rotary

import androidx.compose.ui.node.DelegatableNode

interface RotaryScrollListener : DelegatableNode {
    fun onRotaryScroll(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEnd(event: RotaryScrollEvent): Boolean
}
