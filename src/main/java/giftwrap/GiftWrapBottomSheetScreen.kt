/*
 * Lays out the gift wrap sheet from a UiItem: a title bar, then one scrollable column holding an
 * illustration, one card per gift wrap item and, if present, a cart message. Actions raised by
 * item texts and the cart message all go up through the single onAction callback, and closing goes
 * through onClose. The illustration stacks a static background image under a Lottie animation that
 * plays once.
 */
package giftwrap

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import bottomsheet.bottomSheetLayout
import bottomsheet.bottomSheetTextTitle
import cartmessage.UiCartMessage
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import text.UiProgressiveText as ProgressiveTextLabel
import vallarel.sdk.action.Action
import theme.ThemeTokens

/**
 * Main composable for the Gift Wrap bottom sheet.
 * Shows an illustration, the gift wrap items and an optional cart message.
 */
@Composable
internal fun GiftWrapBottomSheetScreen(
    uiItem: UiItem,
    onAction: (Action) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the outer sheet layout, while the inner column gets a fresh
    // one, so the fragment's nested scroll connection wraps the whole sheet.
    bottomSheetLayout(
        topBar = bottomSheetTextTitle(uiItem.title),
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.large),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Background image with the animation drawn over it
                Box(contentAlignment = Alignment.TopCenter) {
                    // The Box takes its largest child's size: 266 dp wide from the background, and
                    // 162 dp tall because the animation (162) exceeds 50 + 101 = 151. The 50 dp
                    // top padding lets the animation, drawn later and so on top, overlap the
                    // background's upper part.
                    Image(
                        painter = painterResource(R.drawable.background_gift),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 50.dp)
                            .size(GiftWrapSizes.boxSize),
                    )
                    // size with a single Dp makes this a 162 dp square, so illustrationHeight sets
                    // the width too.
                    GiftWrapAnimation(modifier = Modifier.size(GiftWrapSizes.illustrationHeight))
                }

                // Cards follow list order. An empty list leaves only the illustration and the
                // optional message.
                uiItem.items.forEach { item ->
                    GiftWrapItem(
                        item = item,
                        onAction = onAction,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                // Shown only when message is non-null. It gets the same onAction, so its actions
                // take the same path as item texts.
                uiItem.message?.also {
                    UiCartMessage(it, onAction, Modifier.fillMaxWidth())
                }
            }
        },
        onClose = onClose,
        modifier = modifier,
    )
}

/**
 * Gift wrap illustration using Lottie, played once.
 */
@Composable
private fun GiftWrapAnimation(modifier: Modifier = Modifier) {
    // The composition is parsed from a raw resource and stays null until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.gift_wrap_animation))
    // With iterations = 1, progress runs from 0 to 1 once and then holds the last frame. The
    // progress lambda lets the animation read it at draw time instead of recomposing every frame.
    val progress by animateLottieCompositionAsState(composition, isPlaying = true, iterations = 1)

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
    )
}

/**
 * A gift wrap item card with an optional image, a title and an optional text.
 */
@Composable
private fun GiftWrapItem(
    item: UiGiftWrapItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = ThemeTokens.shapes.card

    Surface(
        modifier = modifier,
        shape = shape,
        color = ThemeTokens.colors.surface.secondary,
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = ThemeTokens.spacing.medium,
                vertical = ThemeTokens.spacing.large,
            ),
            verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The URL is picked by the system dark mode setting, not the app theme.
                // requiredSize keeps the icon at 20 dp whatever the row's constraints. Without an
                // image, the title starts at the row's edge.
                item.image?.also { image ->
                    AsyncImage(
                        model = image.forTheme(isSystemInDarkTheme()).url,
                        contentDescription = null,
                        modifier = Modifier.requiredSize(GiftWrapSizes.iconSize),
                        placeholder = debugPlaceholder(),
                    )
                }

                ProgressiveTextLabel(
                    item.title,
                    ThemeTokens.colors.text.primary,
                    ThemeTokens.typography.title.bold.medium,
                    onAction = onAction,
                )
            }

            // Placed below the row so it spans the card's width. When null, the card holds only
            // the row.
            item.text?.also { text ->
                ProgressiveTextLabel(
                    text,
                    ThemeTokens.colors.text.secondary,
                    ThemeTokens.typography.body.regular.small,
                    onAction = onAction,
                )
            }
        }
    }
}
