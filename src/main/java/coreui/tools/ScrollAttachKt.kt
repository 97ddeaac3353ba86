/*
 * Bridges scrolling of a NestedScrollView or RecyclerView into a Compose NestedScrollDispatcher.
 * Each attach creates one ScrollDirectionDetector shared by a touch listener, which resets it when
 * a gesture ends, and a scroll listener that feeds deltas through ScrollEventDispatcher. A Boolean
 * view tag marks the view as wired, so repeated calls return early; forceSetup clears it first to
 * install fresh listeners.
 */
package coreui.tools

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ClickableViewAccessibility")
public fun NestedScrollView.attachToNestedScrollView(
    dispatcher: NestedScrollDispatcher,
    samplingSize: Int = 5,
    forceSetup: Boolean = false,
) {
    if (forceSetup) setTag(TAG_ADAPTER_ATTACHED, false)
    if (isListenerAttached()) return

    val detector = ScrollDirectionDetector(
        samplingSize = samplingSize,
    )
    // setOnTouchListener replaces any touch listener already set on the view.
    setOnTouchListener(NestedScrollTouchListener(detector))
    attachScrollListener(
        adapter = NestedScrollChangeListener(
            ScrollEventDispatcher(
                detector = detector,
                dispatcher = dispatcher,
            ),
        ),
    )
}

public fun RecyclerView.attachToRecyclerView(
    dispatcher: NestedScrollDispatcher,
    samplingSize: Int = 5,
    forceSetup: Boolean = false,
) {
    if (forceSetup) setTag(TAG_ADAPTER_ATTACHED, false)
    if (isListenerAttached()) return

    val detector = ScrollDirectionDetector(
        samplingSize = samplingSize,
    )
    addOnItemTouchListener(RecyclerTouchListener(detector))
    attachRecyclerAdapter(
        adapter = RecyclerScrollListener(
            ScrollEventDispatcher(
                detector = detector,
                dispatcher = dispatcher,
            ),
        ),
    )
}

/**
 * Views report positive deltas when scrolling down and Compose uses the opposite sign, so 12px
 * becomes Offset(0, -12), offered to parents before the child scrolls.
 */
internal fun NestedScrollDispatcher.dispatchScrollUp(distanceY: Float) {
    dispatchPreScroll(
        available = Offset(x = 0f, y = -distanceY),
        source = NestedScrollSource.UserInput,
    )
}

internal fun NestedScrollDispatcher.dispatchScrollDown(distanceY: Float) {
    // Reported as already consumed with nothing left over, so parents only see what has already
    // happened.
    dispatchPostScroll(
        consumed = Offset(x = 0f, y = -distanceY),
        available = Offset.Zero,
        source = NestedScrollSource.UserInput,
    )
}

private fun RecyclerView.attachRecyclerAdapter(adapter: RecyclerScrollListener) {
    addOnScrollListener(adapter)
    setTag(TAG_ADAPTER_ATTACHED, true)
}

private fun NestedScrollView.attachScrollListener(adapter: NestedScrollChangeListener) {
    setOnScrollChangeListener(adapter)
    setTag(TAG_ADAPTER_ATTACHED, true)
}

private fun View.isListenerAttached(): Boolean {
    // No tag, or a tag that is not a Boolean, counts as not attached.
    return getTag(TAG_ADAPTER_ATTACHED) as? Boolean ?: false
}

/**
 * Unique ID for tag
 */
private const val TAG_ADAPTER_ATTACHED = -7878
