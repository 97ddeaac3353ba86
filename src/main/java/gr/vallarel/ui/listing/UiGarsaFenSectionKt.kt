/*
 * Renders a horizontal row of filter chips. If one brand chip is marked as a transition target,
 * the row scrolls that chip into view and fills a progress animation over it. When the fill
 * completes while the screen is resumed, the chip's autoscroll action is dispatched. A single
 * autoScrollEnabled flag gates both the reveal and the fill. The flag is recreated as true
 * whenever the chip list changes, and any touch, user-started scroll or chip click clears it.
 * progressVisibility marks programmatic scrolls so the scroll observer does not mistake them for
 * the user's.
 */
package gr.vallarel.ui.listing

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarsaFen
import vallarel.sdk.domain.entities.common.GarsaFenBrand
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.item.AutoscrollAnimation
import app.listing.sections.GroupIdState
import theme.AppTheme
import garsafen.UiGarsaFen
import coreui.tools.toColor as toColorLong
import app.visibility.onViewportVisibilityChanged as viewportVisibilityModifier

/**
 * Scrolls the list so that the item at [index] becomes fully visible. When the item is not
 * laid out, the list jumps to it with its start placed at the middle of the viewport.
 */
private suspend fun LazyListState.revealIndexSmart(index: Int) {
    // Wait for the next frame so the layout info is up to date
    awaitFrame()
    // Viewport offsets include the content padding, so subtracting them below measures against the
    // real visible edges.
    val layoutInfo = this.layoutInfo
    val viewportStart = layoutInfo.viewportStartOffset
    val viewportEnd = layoutInfo.viewportEndOffset

    val childInfo = layoutInfo.visibleItemsInfo.find { it.index == index }
    if (childInfo == null) {
        // Not visible: jump so the item starts at the middle of the viewport
        val viewportCenter = (viewportEnd - viewportStart) / 2
        // The offset is half the viewport width, not a coordinate. For example, start -16 and end
        // 1064 give 540, so the item's start lands 540 px into the viewport.
        scrollToItem(index, -viewportCenter)
        return
    }

    // A negative startOffset is how far the item's start is hidden. A positive endOffset is how
    // far its end overhangs. For example, offset 900, size 200 and viewportEnd 1064 give endOffset
    // 36.
    val startOffset = childInfo.offset - viewportStart
    val endOffset = (childInfo.offset + childInfo.size) - viewportEnd
    // The start is checked first, so an item wider than the viewport ends up aligned to its start.
    if (startOffset < 0) {
        // Cut off at the start: animate back by the hidden part
        animateScrollBy(startOffset.toFloat())
        return
    }
    if (endOffset <= 0) return // Fully visible

    animateScrollBy(endOffset.toFloat())
}

@Composable
fun UiGarsaFenSection(
    listState: LazyListState,
    onAction: (Action, CampaignTracking?) -> Unit,
    richFilterChips: List<GarsaFen>,
    modifier: Modifier = Modifier,
    selectedBrandKey: String? = null,
    onExpandedChange: (Boolean) -> Unit = {},
) {
    // Used to launch stopScroll from the gesture handler, which runs in its own restricted pointer
    // scope.
    val coroutineScope = rememberCoroutineScope()

    // Whether the section is currently visible on screen
    var expanded by remember { mutableStateOf(false) }

    // groupId is null until the flow first emits, so isSameGroup stays false until then. While it
    // is true, the fill target stays at 0.
    val groupId by GroupIdState.groupId.collectAsState(initial = null)
    val isSameGroup = remember(selectedBrandKey, groupId) {
        selectedBrandKey != null && selectedBrandKey == groupId
    }

    // This is -1 when no brand chip is a transition target; otherwise it is the first match.
    val selectedIdx = remember(richFilterChips) {
        richFilterChips.indexOfFirst { chip -> chip is GarsaFenBrand && chip.isTransitionTarget }
    }
    // Cleared once the user interacts with the list or the autoscroll has finished
    var autoScrollEnabled by remember(richFilterChips) { mutableStateOf(true) }
    // Set while the list is scrolled programmatically
    var progressVisibility by remember { mutableStateOf(false) }

    // Each pointer down disables autoscroll and halts any running scroll, including an in-progress
    // reveal.
    val touchCanceller = Modifier.pointerInput(Unit) {
        awaitEachGesture {
            awaitFirstDown()
            autoScrollEnabled = false
            coroutineScope.launch { listState.stopScroll() }
            waitForUpOrCancellation()
        }
    }

    // Only scroll starts are observed. One that begins while progressVisibility is false counts as
    // the user's and ends autoscroll.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                if (!progressVisibility) autoScrollEnabled = false
            }
    }

    // Clearing the flag restarts this effect, which cancels a running reveal. The finally block
    // still resets progressVisibility.
    LaunchedEffect(selectedIdx, autoScrollEnabled) {
        if (!autoScrollEnabled || selectedIdx == -1) return@LaunchedEffect
        // This is set before scrolling so the observer above ignores the reveal's own scroll.
        progressVisibility = true
        try {
            listState.revealIndexSmart(selectedIdx)
        } finally {
            progressVisibility = false
        }
    }

    LazyRow(
        modifier = modifier.then(touchCanceller).viewportVisibilityModifier { visible ->
            if (expanded != visible) {
                expanded = visible
                onExpandedChange(visible)
            }
        },
        state = listState,
        contentPadding = PaddingValues(horizontal = AppTheme.spacing.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
    ) {
        itemsIndexed(richFilterChips) { idx, chip ->
            val clicked = remember { mutableStateOf(false) }
            val garsaFenBrand = chip as? GarsaFenBrand

            val isAnimated = idx == selectedIdx && garsaFenBrand != null
            val lifecycleOwner = LocalLifecycleOwner.current
            // The target drops back to 0 as soon as any condition fails, such as the flag being
            // cleared, so the fill animates back.
            val animationValue = if (isAnimated && autoScrollEnabled && garsaFenBrand?.isTransitionTarget == true && garsaFenBrand.animation != null && clicked.value && !isSameGroup)
                1.0f else 0.0f
            // A brand chip without a spec falls back to 10,000 ms. Non-brand chips get 0, and
            // their target never leaves 0 anyway.
            val duration = if (garsaFenBrand != null) {
                garsaFenBrand.animation?.spec?.durationInMillis ?: 10_000
            } else {
                0
            }
            // The listener runs when an animation settles. The action is dispatched only when the
            // value reached 1 while the flag still holds and the lifecycle is at least RESUMED.
            val progress by animateFloatAsState(
                targetValue = animationValue,
                animationSpec = tween(durationMillis = duration),
                label = "ProgressAnimation",
                finishedListener = { value ->
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                        value == 1.0f && autoScrollEnabled && isAnimated
                    ) {
                        // Clearing the flag first makes the dispatch one-shot. It also drops the
                        // fill target and stops further reveals.
                        autoScrollEnabled = false
                        (garsaFenBrand!!.animation as? AutoscrollAnimation)?.action?.let { action ->
                            onAction(action, garsaFenBrand.campaignTracking)
                        }
                    }
                },
            )

            // Clicking clears autoscroll before dispatching the chip's own action, so a pending
            // autoscroll action cannot fire afterwards.
            UiGarsaFen(
                garsaFen = chip,
                onClick = {
                    autoScrollEnabled = false
                    chip.action?.let { action -> onAction(action, chip.campaignTracking) }
                },
                modifier = Modifier
                    .clip(AppTheme.shapes.chip)
                    .viewportVisibilityModifier { visible ->
                        clicked.value = visible
                    }
                    .progressAnimation(
                        garsaFenBrand?.animation?.primaryColor?.toColorLong() ?: Color.Unspecified,
                        animationValue == 1.0f,
                        progress,
                    ),
            )
        }
    }
}
