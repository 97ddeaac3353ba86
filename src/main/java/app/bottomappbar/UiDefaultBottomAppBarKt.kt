/*
 * Draws a bottom bar with a back slot on the left, three fixed navigation items (home, search,
 * cart) in the middle, and an optional dynamic item on the right, all read from a
 * DefaultBottomAppBarState. Two Animatables drive the motion: a horizontal offset slides the back
 * slot from mid-screen to its laid-out place, and an alpha factor fades the back slot, the three
 * navigation icons and the dynamic item together. Each effect starts its animation in a child
 * coroutine, and when the fade ends the AnimateBack item's onAnimationEnd callback runs. The
 * cart's position is passed up through onCartPositioned.
 */
package app.bottomappbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import bottomappbar.BottomAppBarHeight
import bottomappbar.UiBottomAppBarActions
import bottomappbar.UiBottomAppBarAction
import bottomappbar.UiBottomAppBarBackAction
import bottomappbar.strong
import gr.vallarel.coreui.appbaricon.BadgeType
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Offset
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToGlobalNavigation
import vallarel.sdk.router.GoToHome
import theme.ThemeTokens as Theme
import com.niobiumlabs.android.apps.vallarel.R.drawable as StringResources
import app.bottomappbar.UiBottomAppBar

@Composable
fun UiDefaultBottomAppBar(
    state: DefaultBottomAppBarState,
    onCartPositioned: (Offset) -> Unit = {},
) {
    // Remembered with no keys, so this value is recomputed only when snapshot state read inside
    // the lambda changes, not when a different state object is passed in; it gates both the slide
    // effect and the translation modifier.
    val isBadgeVisible = remember {
        derivedStateOf { state.items.contains(BottomAppBarAction.NoAction) }
    }
    val actionItem = remember {
        // Only the first AnimateBack entry counts; null when there is none, which skips the fade
        // and leaves the dynamic item at full alpha.
        derivedStateOf { state.items.filterIsInstance<BottomAppBarAction.AnimateBack>().firstOrNull() }
    }
    val density = LocalDensity.current
    val screenWidthDp = LocalWindowInfo.current.containerDpSize.width
    val centeredOffset = screenWidthDp / 2
    val halfOfDrawable = BottomAppBarHeight / 2
    // Example: on a 400 dp wide window with a BottomAppBarHeight of 56 dp, centeredOffset is 200
    // dp and overlap is 200 − 28 = 172 dp.
    val overlap = centeredOffset - halfOfDrawable
    // The back action starts at the screen centre and slides to its own place
    val start = density.run { overlap.toPx() }
    // Remembered without keys, so the start offset comes from the first composition only; a later
    // change in window width does not reset it.
    val animatedOffset = remember { Animatable(start) }
    // Starts fully opaque and only ever animates down to 0.
    val animatedAlphaFactor = remember { Animatable(1f) }

    // Keyed on both conditions, so the slide runs once they both hold, even after the first frame.
    LaunchedEffect(state.enableBackButton, isBadgeVisible.value) {
        if (state.enableBackButton && isBadgeVisible.value) {
            launch {
                // A target of 0 means no translation, so the slot ends where the Row laid it out.
                animatedOffset.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(300)
                )
            }
        }
    }

    // Keyed on Unit, so the fade runs once per entry into composition; later changes to
    // state.items do not restart it.
    LaunchedEffect(Unit) {
        if (actionItem.value != null) {
            launch {
                animatedAlphaFactor.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(180)
                )
                // Re-read after the fade finishes, so the callback belongs to whichever
                // AnimateBack item is current at that moment; when there is none, nothing is
                // invoked.
                actionItem.value?.onAnimationEnd?.invoke()
            }
        }
    }
    UiBottomAppBar {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Theme.spacing.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .padding(start = Theme.spacing.large)
                    .then(if (isBadgeVisible.value) Modifier.graphicsLayer {
                        // Set inside the graphicsLayer block, so the slide moves only the drawn
                        // layer; the Row keeps the slot's space where layout put it.
                        translationX = animatedOffset.value
                    } else Modifier)
                    .then(if (actionItem.value?.animateBackButton == true) Modifier.graphicsLayer {
                        alpha = animatedAlphaFactor.value
                    } else Modifier),
                contentAlignment = Alignment.CenterStart
            ) {
                if (state.enableBackButton) {
                    UiBottomAppBarBackAction()
                } else {
                    // A spacer of the same width keeps the middle group in the same place whether
                    // or not the back button is shown.
                    Spacer(modifier = Modifier.width(BottomAppBarHeight))
                }
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Theme.spacing.small),
                contentAlignment = Alignment.Center
            ) {
                // Each navigation icon takes the alpha factor directly, so it stays at 1 unless
                // the fade effect runs.
                val homeItem = BottomBarItem(
                    action = GoToHome(),
                    icon = IconSpec.Res(
                        defaultRes = StringResources.bbi_house,
                        activeRes = StringResources.bbi_house_selected,
                        alpha = animatedAlphaFactor.value
                    ),
                    isSelected = state.currentScreenAction is GoToHome
                )

                val searchItem = BottomBarItem(
                    action = GoToGlobalNavigation,
                    icon = IconSpec.Res(
                        defaultRes = StringResources.bbi_search,
                        activeRes = StringResources.bbi_search_selected,
                        alpha = animatedAlphaFactor.value
                    ),
                    isSelected = state.currentScreenAction is GoToGlobalNavigation
                )

                // A count of zero shows no badge; otherwise the count is shown as text, e.g. 3
                // becomes "3".
                val cartBadge = if (state.itemsInCart == 0) BadgeType.None else BadgeType.Counter(
                    count = state.itemsInCart.toString(),
                    backgroundColor = Theme.colors.accent.strong.background,
                    textColor = Theme.colors.content.inverse.primary
                )

                val cartItem = BottomBarItem(
                    action = GoToCart(),
                    icon = IconSpec.Res(
                        defaultRes = StringResources.bbi_cart,
                        activeRes = StringResources.bbi_cart_selected,
                        alpha = animatedAlphaFactor.value
                    ),
                    isSelected = state.currentScreenAction is GoToCart,
                    badgeType = cartBadge
                )
                // Items appear in list order: home, search, cart.
                UiBottomAppBarActions(
                    items = listOf(homeItem, searchItem, cartItem),
                    onCartPositioned = onCartPositioned
                )
            }
            Box(
                modifier = Modifier.padding(end = Theme.spacing.large),
                contentAlignment = Alignment.CenterStart
            ) {
                if (state.dynamicItem != null) {
                    UiBottomAppBarAction(
                        item = if (actionItem.value == null) state.dynamicItem
                        else {state.dynamicItem.withAlpha(animatedAlphaFactor.value)}
                    )
                } else {
                    // Mirrors the left spacer, so the middle group stays centred when there is no
                    // dynamic item.
                    Spacer(modifier = Modifier.width(BottomAppBarHeight))
                }
            }
        }
    }

}
