/*
 * Draws the sticky bottom bar of a product screen: a layered gradient background, a row with
 * optional shipping text and the price, and a row with the back action, the add-to-cart button and
 * a cart icon with a count badge. The first EnteringScreen event found in state.listeners sets the
 * starting values of several Animatables and decides whether the entrance animations run. Without
 * such an event, the button fills its width and the cart icon is fully visible at once. The fill
 * layer and the text row fade in when the composable first enters composition. The cart icon
 * reports its window position through onSizeChanged.
 */
package gr.vallarel.ui.sku.vertical

import addtocart2.AddToCartButtonScreen
import addtocart2.AddToCartProxy
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import bottomappbar.BottomAppBarHeight
import bottomappbar.UiBottomAppBarAction
import bottomappbar.UiBottomAppBarBackAction
import bottomappbar.badge
import bottomappbar.bottomAppBarActionShadow as bottomAppBarShadow
import bottomappbar.bottomBar
import bottomappbar.content
import app.bottomappbar.UiBottomAppBar as StickyBottomBar
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import com.niobiumlabs.android.apps.vallarel.R
import app.bundle.ContextKind
import gr.vallarel.coreui.appbaricon.BadgeType
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import kotlinx.coroutines.launch
import shape.cornerShape
import vallarel.sdk.router.GoToCart
import text.UiProgressiveText as UiText
import theme.AppTheme

@Composable
fun UiSkuStickyBottomAppBar(
    state: SkuStickyBottomAppBarState,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onSizeChanged: (Offset) -> Unit = {}
) {

    // Only the first EnteringScreen event is used and any later ones are ignored. A null result
    // turns off the button and cart-icon entrance animations.
    val enteringScreenCartAnimationEvent = state.listeners
        .filterIsInstance<CartAnimationEvent.EnteringScreen>()
        .firstOrNull()

    // This is the button width in dp, and it is read only while an event exists. Because remember
    // has no key, both starting values are fixed on the first composition.
    val addToCartOffset = remember { Animatable(if (enteringScreenCartAnimationEvent != null) 56f else 0f) }
    val contentAlpha = remember { Animatable(if (enteringScreenCartAnimationEvent != null) 0f else 1f) }
    // Both alphas start at 0, so the fill layer and the price row are invisible until the effect
    // below runs.
    val boxAlpha = remember { Animatable(0f) }
    val textRowAlpha = remember { Animatable(0f) }

    // The Unit key runs this once per entry into composition. The two launches run in parallel, so
    // both 320 ms fades finish together.
    LaunchedEffect(Unit) {
        launch { boxAlpha.animateTo(1f, tween(320)) }
        launch { textRowAlpha.animateTo(1f, tween(320)) }
    }

    // This goes from fully transparent at the top to opaque at the bottom, so content behind the
    // bar fades out under it.
    val gradientColors = listOf(
        AppTheme.colors.surface.bottomBar.gradient.copy(alpha = 0f),
        AppTheme.colors.surface.bottomBar.gradient.copy(alpha = 0.81f),
        AppTheme.colors.surface.bottomBar.gradient.copy(alpha = 1f)
    )
    val fillColors = listOf(
        AppTheme.colors.surface.bottomBar.gradient.copy(alpha = 0.97f),
        AppTheme.colors.surface.bottomBar.fill
    )
    val shape = cornerShape(AppTheme.shapes.bottomBar)

    // The brushes are built only on the first composition, so later changes to the theme colours
    // do not reach them.
    val gradient = remember { Brush.verticalGradient(gradientColors) }
    val fillGradient = remember { Brush.verticalGradient(fillColors) }

    // The two background boxes use matchParentSize, so they take the bar's size without changing
    // it. The solid fill fades in over the always-drawn gradient as boxAlpha rises.
    Box {
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(gradient, shape)
        )
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer { alpha = boxAlpha.value }
                .background(fillGradient, shape)
        )

        // The bar's own colour is transparent so that the two boxes behind it show through.
        StickyBottomBar(SolidColor(Color.Transparent)) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacing.large,
                        top = AppTheme.spacing.medium,
                        end = AppTheme.spacing.large,
                        bottom = AppTheme.spacing.small
                    ),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer { alpha = textRowAlpha.value },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // When shipping is null, only the price is placed in the row.
                    if (state.shipping != null) {
                        UiText(
                            state.shipping,
                            AppTheme.colors.content.text.secondary,
                            AppTheme.typography.body.small.regular
                        )
                    }
                    UiText(
                        state.price,
                        AppTheme.colors.content.text.primary,
                        AppTheme.typography.title.medium.bold
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    UiBottomAppBarBackAction()

                    // The weight makes the button take all the row space between the back action
                    // and the cart icon. zIndex 99 draws it above its siblings, so its shadow is
                    // not covered.
                    BoxWithConstraints(
                        modifier = Modifier
                            .zIndex(99f)
                            .weight(1f)
                            .padding(horizontal = AppTheme.spacing.medium),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Pixels are converted to a dp value because addToCartOffset is applied
                        // with .dp. For example, 900 px at density 3 gives 300.
                        val maxWidth = with(LocalDensity.current) { constraints.maxWidth.toDp().value }

                        // Shrinks the button slightly, then springs it out to the full available width.
                        LaunchedEffect(enteringScreenCartAnimationEvent) {
                            if (enteringScreenCartAnimationEvent == null) return@LaunchedEffect

                            launch {
                                // The width first shrinks from 56 to 46 over 80 ms. It then
                                // springs to the full width with damping 1, which reaches the
                                // target without overshoot. The effect is keyed on the event, not
                                // on maxWidth.
                                addToCartOffset.animateTo(46f, tween(80))
                                addToCartOffset.animateTo(maxWidth, spring(dampingRatio = 1f, stiffness = 1500f))
                            }
                            launch {
                                // This runs in parallel with the width animation, so the button
                                // fades in while it grows.
                                contentAlpha.animateTo(1f, tween(320))
                            }
                        }

                        AddToCartButtonScreen(
                            source = state.addToCartSource,
                            showType = AddToCartShowType.FILLED,
                            proxy = addToCartProxy,
                            onSideEffect = onAddToCartSideEffect,
                            modifier = Modifier
                                .then(
                                    if (enteringScreenCartAnimationEvent != null) {
                                        // The fixed width follows the animated value every frame
                                        // and keeps the last value once the spring settles.
                                        Modifier.width(addToCartOffset.value.dp)
                                    } else Modifier.fillMaxWidth()
                                )
                                .height(BottomAppBarHeight)
                                .graphicsLayer { alpha = contentAlpha.value }
                                .dropShadow(AppTheme.shapes.button, bottomAppBarShadow()),
                            origin = ContextKind.OFFERING,
                            mode = state.addToCartButtonMode,
                            caption = state.addToCartCaption.value,
                        )
                    }

                    val density = LocalDensity.current
                    // cartOffset below is in pixels, and negative means upward. For example, a 56
                    // dp bar at density 3 gives a start of -336 px.
                    val cartAlpha = remember { Animatable(0f) }
                    // The cart icon starts two bar heights above its resting place.
                    val cartOffset = remember { Animatable(with(density) { -(2 * BottomAppBarHeight.toPx()) }) }

                    LaunchedEffect(enteringScreenCartAnimationEvent) {
                        if (enteringScreenCartAnimationEvent == null) return@LaunchedEffect

                        // FADE only raises the alpha. MOVE also drops the icon into place over 300
                        // ms, so it is already opaque (after 190 ms) before it lands.
                        when (enteringScreenCartAnimationEvent.cartAnimationType) {
                            CartAnimationEvent.CartAnimationType.FADE -> {
                                launch {
                                    cartAlpha.animateTo(1f, tween(190))
                                }
                            }

                            CartAnimationEvent.CartAnimationType.MOVE -> {
                                launch {
                                    cartAlpha.animateTo(1f, tween(190))
                                }
                                launch {
                                    cartOffset.animateTo(0f, tween(300))
                                }
                            }
                        }
                    }

                    // For FADE, the alpha is passed through the icon spec. For MOVE, it goes
                    // through the graphicsLayer below. In any other case the icon is drawn at 1f,
                    // so cartAlpha is applied only once.
                    val cartIconAlpha =
                        if (enteringScreenCartAnimationEvent?.cartAnimationType == CartAnimationEvent.CartAnimationType.FADE)
                            cartAlpha.value
                        else 1f

                    // No badge is shown when there are 0 items. Otherwise the count is shown as
                    // text.
                    UiBottomAppBarAction(
                        BottomBarItem(
                            action = GoToCart(),
                            icon = IconSpec.Res(
                                defaultRes = R.drawable.bbi_cart,
                                alpha = cartIconAlpha
                            ),
                            badgeType = if (state.itemsInCart == 0) BadgeType.None else BadgeType.Counter(
                                count = state.itemsInCart.toString(),
                                backgroundColor = AppTheme.colors.content.badge.background,
                                textColor = AppTheme.colors.surface.accent.content
                            ),
                        ),
                        modifier = Modifier
                            .onGloballyPositioned { coord ->
                                onSizeChanged(coord.positionInWindow())
                            }
                            .then(
                                if (enteringScreenCartAnimationEvent?.cartAnimationType == CartAnimationEvent.CartAnimationType.MOVE) {
                                    // This layer is added only for MOVE. The translation is in
                                    // pixels, matching the density-based start value of
                                    // cartOffset.
                                    Modifier.graphicsLayer {
                                        translationY = cartOffset.value
                                        alpha = cartAlpha.value
                                    }
                                } else Modifier
                            )
                    )
                }
            }
        }
    }
}
