/*
 * Renders a horizontal strip of quick filters, optionally preceded by an enabled themed button
 * that carries a one-shot heart animation and a divider. QuickFilters draws each FilterItem
 * through QuickFilterItem and records each item's position in its parent into a state map. A keyed
 * effect reads that map to scroll the strip to transition-target items until the caller reports
 * the strip as revealed. The heart animation plays while FavoriteAnimationTrigger.pending is true,
 * and the code clears that shared flag when playback ends. Clicks on the button and on every item
 * are forwarded as Action values to onAction.
 */
package quickfilter.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.VallarelButtonComponent
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.section.item.Animation
import filterchip.FilterButton
import filterchip.FilterButtonDefaults
import filterchip.FilterChip
import ui.themedbutton.UiThemedButton
import animation2.RotateGradientBorderState as ActionEffect
import animation2.applyRotatingBorder
import theme.VallarelThemeTokens
import coreui.tools.toColor
import garnebex.asAnnotatedString
import app.visibility.toButtonIcon
import favorites.FavoriteAnimationTrigger
import kotlin.math.roundToInt

/**
 * Draws one filter as a button or a chip, depending on its subtype. Colors and border come from
 * the item, and an optional rotating border effect comes from animationStateProvider.
 */
@Composable
private fun QuickFilterItem(
    item: FilterItem,
    animationStateProvider: (itemId: Long, animation: Animation) -> ActionEffect?,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // The provider is only asked when the item has an animation; otherwise effect stays null and
    // nothing is started below.
    val effect = item.animation?.let { animation ->
        animation.let { animationStateProvider(item.id, it) }
    }

    val colors = FilterButtonDefaults.colors(
        containerColor = item.backgroundColor.toColor(),
    )

    val border = FilterButtonDefaults.border(
        color = item.borderColor.toColor()
    )

    // Both variants receive this modifier, so the circular thin rotating border wraps either a
    // button or a chip.
    val mod = modifier.applyRotatingBorder(effect, CircleShape, VallarelThemeTokens.shapes.borderWidth.thin)

    // Runs the item's effect once when it enters the composition
    LaunchedEffect(Unit) {
        // Because the key is Unit, the effect does not restart if the item or its effect object
        // changes while this composable stays in the composition.
        effect?.start()
    }

    when (item) {
        is FilterItem.FilterButton -> {
            FilterButton(
                onClick = { onAction(item.action) },
                text = item.text.asAnnotatedString(),
                trailingIcon = item.icon.toButtonIcon(),
                modifier = mod,
                size = ButtonSize.Large,
                border = border,
                colors = colors,
            )
        }

        is FilterItem.FilterChip -> {
            // Unlike the button variant, the chip has optional leading and trailing icons; when an
            // icon is null or does not convert, its slot lambda draws nothing.
            FilterChip(
                onClick = { onAction(item.action) },
                text = item.text.asAnnotatedString(),
                modifier = mod,
                leadingIcon = {
                    item.leadingIcon?.toButtonIcon()?.let {
                        VallarelButtonComponent(it)
                    }
                },
                trailingIcon = {
                    item.trailingIcon?.toButtonIcon()?.let {
                        VallarelButtonComponent(it)
                    }
                },
                size = ButtonSize.Large,
                colors = colors,
                border = border,
            )
        }
    }
}

/**
 * The caller can pass listState and hoist the reveal flag through isRevealed and onRevealChanged,
 * so it decides whether the automatic scroll may run again.
 */
@Composable
internal fun QuickFilters(
    quickFilterItems: List<FilterItem>,
    animationStateProvider: (itemId: Long, animation: Animation) -> ActionEffect?,
    onAction: (Action) -> Unit,
    button: ThemedButton?,
    modifier: Modifier = Modifier,
    listState: ScrollState = rememberScrollState(),
    isRevealed: Boolean = false,
    onRevealChanged: (Boolean) -> Unit = {},
) {
    // Holds each item's position in the inner row, not its size; it is recreated when the item
    // list changes, so positions from an old list are dropped.
    val itemSizes = remember(quickFilterItems) { mutableStateMapOf<FilterItem, Offset>() }
    val spacing = VallarelThemeTokens.spacing.horizontal
    val density = LocalDensity.current
    // Null before the first emission; it is treated as not playing below.
    val isAnimationPending by FavoriteAnimationTrigger.pending.collectAsState(initial = null)

    // Scrolls the row to the selected filters until it has been revealed
    LaunchedEffect(listState, onRevealChanged, isRevealed, itemSizes.size) {
        // Positions are only known after the items have been laid out, so on the first run this
        // map is usually empty and nothing scrolls; the effect restarts when the map fills,
        // since its size is one of the keys.
        for ((item, offset) in itemSizes) {
            if (item.isTransitionTarget && !isRevealed) {
                val spacingPx = with(density) { spacing.roundToPx() }
                // The offset includes the leading spacer, so subtracting one spacing keeps a gap
                // before the target; for the first item, x equals the spacer width and the target
                // is 0, and with 16dp at density 2 an item at 480px scrolls to 448.
                listState.animateScrollTo(offset.x.roundToInt() - spacingPx)
                // The loop keeps the isRevealed value it started with, so later targets in the
                // same run still scroll; once the caller passes true, the restarted effect skips
                // every item.
                onRevealChanged(true)
            }
        }
    }

    // The intrinsic max height bounds the row, so the divider's fillMaxHeight matches the tallest
    // child.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button, animation and divider appear only for the Enabled state; for a null button
        // or any other state, the strip starts at the row's edge.
        when (val state = button?.state) {
            is ThemedButtonState.Enabled -> {
                val composition by rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(R.raw.fav_heart_animation)
                )
                // With one iteration, the animation plays once each time the pending flag turns
                // true.
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    isPlaying = isAnimationPending ?: false,
                    iterations = 1,
                )
                // Clears the pending flag once the heart animation has finished
                LaunchedEffect(progress) {
                    // The effect is keyed on progress, so it re-checks every new progress value,
                    // and only the final value clears the shared flag.
                    if (progress == 1f) {
                        FavoriteAnimationTrigger.setPending(false)
                    }
                }

                Box(modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.horizontal)) {
                    UiThemedButton(
                        button,
                        onClick = {
                            onAction(state.action)
                        },
                        size = ButtonSize.Large,
                    )
                    // Overlaid on the button's top end inside the Box, shifted by the
                    // FilterOffsets values.
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(FilterOffsets.smallOffset, FilterOffsets.negativeSmallOffset)
                            .width(FilterOffsets.baseOffset),
                    )
                }
                VerticalDivider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(vertical = VallarelThemeTokens.spacing.vertical),
                    color = VallarelThemeTokens.colors.border.divider.primary,
                )
            }
            else -> {}
        }

        // Only this inner row scrolls, so the button and divider stay fixed while the filters
        // move.
        Row(
            modifier = Modifier.horizontalScroll(listState),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(spacing))
            for (item in quickFilterItems) {
                QuickFilterItem(
                    item = item,
                    animationStateProvider = animationStateProvider,
                    onAction = onAction,
                    modifier = Modifier
                        .padding(end = VallarelThemeTokens.spacing.horizontal)
                        .onGloballyPositioned { itemSizes[item] = it.positionInParent() },
                )
            }
        }
    }
}
