/*
 * Offers two visibility modifiers: one compares a node's window bounds with its parent's on each
 * layout pass, and the other builds a modifier element from given window dimensions.
 */
package app.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * A [Modifier] that reports through [onVisibilityChange] whether the composable is attached
 * and overlaps the bounds of its parent in the window.
 */
@Composable
fun Modifier.onViewportVisibilityChanged(onVisibilityChange: (Boolean) -> Unit): Modifier =
    composed {
        var isVisible by remember { mutableStateOf(false) }
        // Keyed on the state and the callback, so the callback runs with false on first
        // composition and again whenever the visibility changes or a new callback arrives.
        LaunchedEffect(isVisible, onVisibilityChange) {
            onVisibilityChange(isVisible)
        }

        onGloballyPositioned { childCoordinates ->
            val parentCoordinates = childCoordinates.parentLayoutCoordinates
            val parentBounds = parentCoordinates?.boundsInWindow()
            val childBounds = childCoordinates.boundsInWindow()
            // Visible needs the node attached, a parent present and the two window rectangles
            // overlapping; with no parent the result is false.
            isVisible = childCoordinates.isAttached &&
                parentBounds != null &&
                parentBounds.overlaps(childBounds)
        }
    }

@Deprecated("")
fun Modifier.viewportVisibilityModifier(
    windowHeight: Int,
    windowWidth: Int,
    onVisibilityChange: (Boolean) -> Unit,
) = this then VisibilityElement(
    windowWidth = windowWidth,
    windowHeight = windowHeight,
    onVisibilityChange = onVisibilityChange,
)
