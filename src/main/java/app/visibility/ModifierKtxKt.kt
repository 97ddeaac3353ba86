/*
 * Adds Compose modifier extensions for positioning, clicks, list paging and offset layout. The
 * position helper reports the bottom-center of a laid-out node in root coordinates. Two click
 * helpers are provided: one handles taps on a chosen pointer pass and emits press, release and
 * cancel interactions itself, and the other wraps the standard clickable with an optional ripple
 * color. The paging helper fires a callback once each time the list scrolls near its end. The
 * offset helper places content at an offset and grows the reported size to match.
 */
package app.visibility

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ripple
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The callback runs on every global positioning pass, so it can fire many times while the position
 * stays the same.
 */
public fun Modifier.onPositionChanged(
    onPositionCalculated: (Offset) -> Unit
): Modifier {
    return onGloballyPositioned { layoutCoordinates ->
        reportPosition(onPositionCalculated, layoutCoordinates)
    }
}

private fun reportPosition(
    onPositionCalculated: (Offset) -> Unit,
    layoutCoordinates: LayoutCoordinates,
) {
    // Example: a node at root (10, 20) sized 100x40 gives center x 10 + 50 = 60 and bottom y 20 +
    // 40 = 60, so the callback receives Offset(60, 60).
    val buttonPositionInRoot = layoutCoordinates.positionInRoot()
    val sizeF = layoutCoordinates.size.toSize()
    val centerXInRoot = buttonPositionInRoot.x + sizeF.width / 2
    // A node with zero width or height is never reported, even when its position is known.
    if (sizeF.width > 0 && sizeF.height > 0) {
        onPositionCalculated(
            Offset(
                centerXInRoot,
                buttonPositionInRoot.y + sizeF.height
            )
        )
    }
}

@Suppress("ModifierFactoryExtensionFunction", "ModifierFactoryReturnType")
fun Modifier.clickableOnPass(
    enabled: Boolean = true,
    pass: PointerEventPass = PointerEventPass.Main,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit = {}
) = composed {
    // When no source is passed, a new one is created and kept until the interactionSource argument
    // changes, so the indication and the gesture loop emit to the same instance.
    val currentInteractionSource = remember(interactionSource) {
        derivedStateOf { interactionSource ?: MutableInteractionSource() }
    }
    val click = indication(
        currentInteractionSource.value,
        LocalIndication.current
    )
    // The keys restart the gesture block whenever enabled, pass or onClick change. A disabled
    // modifier still draws the indication but never handles pointers.
    click.pointerInput(enabled, pass, onClick) {
        if (!enabled) {
            return@pointerInput
        }

        // coroutineScope makes the launched emits children of this pointer block.
        coroutineScope {
            awaitEachGesture {
                val down: PointerInputChange = awaitFirstDown(pass = pass)
                val press = PressInteraction.Press(down.position)
                // Emitting in a launched coroutine keeps the gesture loop from suspending before
                // it waits for the up event.
                launch { currentInteractionSource.value.emit(press) }

                // Wait for the up event on the provided PointerEventPass.
                val up: PointerInputChange? = waitForUpOrCancellation(pass)
                // waitForUpOrCancellation returns null when the gesture is cancelled, for example
                // when the pointer is consumed or leaves the bounds. A null result becomes a
                // Cancel interaction.
                val isUp = up != null && up.changedToUp()

                // Check that we had an up event and that it had not been consumed.
                if (isUp) {
                    launch {
                        currentInteractionSource.value.emit(PressInteraction.Release(press))
                    }

                    // Both changes are consumed before onClick so that handlers on later passes
                    // see the tap as already used.
                    down.consume()
                    up?.consume()
                    onClick()
                } else {
                    launch {
                        currentInteractionSource.value.emit(PressInteraction.Cancel(press))
                    }
                }
            }
        }
    }
}

fun Modifier.customRippleColorClickable(
    ripple: Color?,
    onClick: () -> Unit,
    enabled: Boolean = true,
): Modifier {
    return composed(
        inspectorInfo = debugInspectorInfo {
            name = "clickable"
            properties["rippleColor"] = ripple
            properties["onClick"] = onClick
        }
    ) {
        // A null color gives no indication at all rather than the theme default.
        val rippleIndicationInstance = ripple?.let { ripple(
            color = ripple
        ) }
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = rippleIndicationInstance,
            enabled = enabled,
            onClick = onClick,
        )
    }
}


fun Modifier.detectLastItemReached(
    lazyListState: LazyListState,
    onLastItemReachedWithThreshold: () -> Unit,
    threshold: Int
): Modifier = composed {
    // The flag makes the callback fire once per entry into the threshold zone, not on every scroll
    // frame.
    val hasReachedLastItem = remember { mutableStateOf(false) }  // Track last item reached
    // The latest lambda is read at trigger time without restarting the effect.
    val currentOnLastItemReached = rememberUpdatedState(onLastItemReachedWithThreshold)

    LaunchedEffect(lazyListState, threshold) {
        // A threshold of zero or less disables the callback.
        if (threshold <= 0) return@LaunchedEffect

        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull() }
            .collect { lastVisibleItem ->
                val totalItems = lazyListState.layoutInfo.totalItemsCount
                // Example: with 50 items and threshold 5, the check passes once the last visible
                // index is at least 45. An empty list has no visible item, so it never triggers.
                val shouldTriggerFetch =
                    lastVisibleItem != null && lastVisibleItem.index >= totalItems - threshold

                if (shouldTriggerFetch && !hasReachedLastItem.value) {
                    hasReachedLastItem.value = true
                    currentOnLastItemReached.value()  // Trigger fetch
                } else if (!shouldTriggerFetch) {
                    // Moving back out of the zone re-arms the trigger for the next approach.
                    hasReachedLastItem.value = false  // Reset when scrolling back
                }
            }
    }
    // The receiver is returned unchanged, so this modifier only attaches the effect.
    this
}

/**
 * A Modifier that allows a component to be offset by an amount that may be clipped by the parent View.
 */
fun Modifier.clipOffset(
    horizontal: Dp = 0.dp,
    vertical: Dp = 0.dp
) : Modifier =
    layout { measurable, constraints ->
        val offsetX = horizontal.roundToPx()
        val offsetY = vertical.roundToPx()
        // Example: 8dp at density 2 is 16px, so a max width of 300 lets the child measure up to
        // 284. The layout then reports child width + 16 and places the child at x 16.
        val placeable = measurable.measure(
            constraints.offset(-offsetX, -offsetY)
        )
        layout(placeable.width + offsetX, placeable.height + offsetY) {
            placeable.place(offsetX, offsetY)
        }
    }
