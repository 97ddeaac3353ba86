/*
 * Wraps a LazyRow so that dragging past its end, once the last item is in view, can run a
 * show-more action. Pointer events on the enclosing Box record when a touch goes down and up. The
 * customOverscroll callback reports the drag offset and direction, which shift the whole row and
 * feed handleOverscroll. That method either rescales the appended show-more item or, past the
 * threshold, calls onThresholdReached, which plays haptics and fires the action once the finger is
 * up. Remembered flags link these paths, and two delayed coroutines re-arm the haptic and action
 * guards.
 */
package composables

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.motion.SwipeDirection
import app.motion.MotionDefaults
import app.motion.customOverscroll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LazyRowWithShowMore(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    showMoreThreshold: Float? = null,
    onShowMoreAction: () -> Unit,
    content: LazyListScope.() -> Unit,
    showMoreContent: @Composable LazyListScope.(Float) -> Unit,
) {
    // Container width in pixels, so the default threshold is also in pixels: a width of 1080 gives
    // 108.
    val windowWidth = LocalWindowInfo.current.containerSize.width
    val hapticFeedback = LocalHapticFeedback.current
    val coroutineScope = rememberCoroutineScope()
    // The pointer and overscroll handlers outlive a recomposition: they call the latest callback.
    val currentOnShowMoreAction by rememberUpdatedState(onShowMoreAction)

    // Falls back to a tenth of the window width
    val threshold = showMoreThreshold ?: (windowWidth * 0.1f)

    // Written by the overscroll callback and read only inside the graphicsLayer block, so the read
    // happens when the layer is drawn.
    var overscrollOffset by remember { mutableFloatStateOf(0f) }
    // Starts at 1, is changed only through handleOverscroll's onTargetScale callback, and is
    // handed to showMoreContent.
    var showMoreScale by remember { mutableFloatStateOf(1f) }

    val density = LocalDensity.current
    // Fixing Ltr makes these the physical left and right paddings, in pixels, whatever the current
    // layout direction.
    val startPadding = with(density) { contentPadding.calculateLeftPadding(LayoutDirection.Ltr).toPx() }
    val endPadding = with(density) { contentPadding.calculateRightPadding(LayoutDirection.Ltr).toPx() }

    // derivedStateOf recomputes only when layoutInfo changes; remember is keyed on the state and
    // paddings, so a different list state or contentPadding passed later is picked up here.
    val isLastItemFullyVisible by remember(state, startPadding, endPadding) {
        derivedStateOf { isShowMoreThresholdReached(state, startPadding, endPadding) }
    }

    val isScrolling = state.isScrollInProgress
    // Both values go to customOverscroll; 0.1 applies only when the list is idle and the last item
    // is in view, the same condition as isSwipeEnabled.
    val swipeThresholdFactor = if (!isScrolling && isLastItemFullyVisible) 0.1f else 0.09f
    val isSwipeEnabled = !isScrolling && isLastItemFullyVisible

    // Records whether the last item was visible at touch-down, so the overscroll path fires only
    // for gestures that began with the row at its end.
    var wasLastItemVisibleOnDown by remember { mutableStateOf(false) }
    var isTouchReleased by remember { mutableStateOf(false) }
    var isHapticPlaying by remember { mutableStateOf(false) }
    var isActionTriggered by remember { mutableStateOf(false) }
    var isThresholdReached by remember { mutableStateOf(false) }

    // Plays one long-press haptic and blocks repeats for 500 ms, so a drag held past the threshold
    // buzzes at most twice a second.
    val triggerHapticFeedback = {
        if (!isHapticPlaying) {
            isHapticPlaying = true
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            coroutineScope.launch {
                delay(500)
                isHapticPlaying = false
            }
        }
    }

    // Runs the action at most once per 1000 ms. The delayed reset also clears isTouchReleased, so
    // a later overscroll needs a new release before it fires again.
    val triggerAction = {
        if (!isActionTriggered) {
            isActionTriggered = true
            currentOnShowMoreAction()
            coroutineScope.launch {
                delay(1000)
                isActionTriggered = false
                isTouchReleased = false
            }
        }
    }

    // Called by handleOverscroll each time the offset is past the threshold. It marks the
    // threshold as reached only when no haptic is already playing.
    val onThresholdReached = {
        if (!isHapticPlaying) {
            triggerHapticFeedback()
            isThresholdReached = true
        }
        // Fires while still overscrolling after the finger was lifted
        if (!isActionTriggered && isTouchReleased && wasLastItemVisibleOnDown) {
            triggerAction()
        }
    }

    // Keyed on Unit, so the loop starts once and reads the flags through their state holders. It
    // never consumes events, so the LazyRow still receives them.
    val touchModifier = Modifier.pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent()
                if (event.changes.any { it.changedToDown() }) {
                    isTouchReleased = false
                    isThresholdReached = false
                    // A drag that starts mid-list stores false here, so reaching the end and
                    // overscrolling cannot fire through onThresholdReached until a new touch.
                    wasLastItemVisibleOnDown = isLastItemFullyVisible
                }
                if (event.changes.any { it.changedToUp() }) {
                    isTouchReleased = true
                    // The action fires here if the threshold was crossed during this touch and the
                    // row is still at its end. onThresholdReached covers a threshold crossed after
                    // release.
                    if (isThresholdReached && isLastItemFullyVisible) {
                        triggerAction()
                        isThresholdReached = false
                    }
                }
            }
        }
    }

    Box(
        modifier = modifier
            .graphicsLayer { translationX = overscrollOffset }
            .then(touchModifier)
    ) {
        LazyRow(
            modifier = Modifier.customOverscroll(
                Orientation.Horizontal,
                swipeThresholdFactor,
                isSwipeEnabled,
                { offset: Float, scrollingDirection: SwipeDirection ->
                    overscrollOffset = offset
                    // The scale saturates at threshold times 0.4: with a threshold of 108, that is
                    // 43.2 px of overscroll.
                    handleOverscroll(
                        isLastItemFullyVisible,
                        overscrollOffset,
                        threshold * 0.4f,
                        0.4f,
                        scrollingDirection,
                        onThresholdReached,
                    ) { targetScale -> showMoreScale = targetScale }
                },
                { released: Boolean -> isTouchReleased = released },
            ),
            state = state,
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            flingBehavior = flingBehavior,
        ) {
            content()
            // Added after everything content declares, so the show-more item is the last entry of
            // the row.
            item {
                showMoreContent(this@LazyRow, showMoreScale)
            }
        }
    }
}

/**
 * Returns true when the last visible item's end, less the sum of the two padding values, lies at
 * or before the viewport end. It returns false when no item is visible. Example: offset 900, size
 * 200 and paddings of 16 and 16 give 1068, which passes for a viewport ending at 1080.
 */
private fun isShowMoreThresholdReached(
    state: LazyListState,
    showMoreTriggerDistance: Float,
    showMoreTriggerOffset: Float
): Boolean {
    val layoutInfo = state.layoutInfo
    return layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastVisibleItem ->
        (lastVisibleItem.offset + lastVisibleItem.size - (showMoreTriggerDistance + showMoreTriggerOffset)) <= layoutInfo.viewportEndOffset
    } ?: false
}

/**
 * The threshold check comes first and returns, so a right-to-left overscroll past
 * overscrollForMaxScale leaves the scale at its last value. Otherwise, with the last item visible,
 * a negative offset is divided by overscrollForMaxScale and floored at minus maxScale.
 * MotionDefaults.spec.transform is then applied, and the result is subtracted from 1. With 43.2,
 * an offset of -10 gives a progress of about -0.23, and -30 gives -0.69, floored to -0.4.
 */
private fun handleOverscroll(
    isLastItemFullyVisible: Boolean,
    overscrollOffset: Float,
    overscrollForMaxScale: Float,
    maxScale: Float,
    scrollingDirection: SwipeDirection,
    onThresholdReached: () -> Unit,
    onTargetScale: (Float) -> Unit,
) {
    if (overscrollOffset <= -overscrollForMaxScale && scrollingDirection == SwipeDirection.RIGHT_TO_LEFT) {
        onThresholdReached()
        return
    }
    if (isLastItemFullyVisible && overscrollOffset < 0f) {
        val progress = (overscrollOffset / overscrollForMaxScale).coerceAtLeast(-maxScale)
        onTargetScale(1f - MotionDefaults.spec.transform(progress))
    }
}
