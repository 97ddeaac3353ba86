/*
 * Shows one sponsorship promo by picking the image whose width is nearest the screen width in
 * pixels. It sizes a clickable full-width box to that image's height divided by its scale and
 * draws the image cropped inside a container clipped to the promo shape. When the item carries an
 * advertising badge, the badge is overlaid at the top-end corner, and its action, if any, goes to
 * the badge callback.
 */
package app.sponsorship

import ui.advertisements.AdBadge as adBadge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import badges.toBadgeUiItem

import coil.compose.AsyncImage

import vallarel.sdk.action.Action

import theme.AppTheme

import coreui.tools.debugPlaceholder

import kotlin.math.abs

/**
 * Renders the sponsorship image whose width is closest to the screen width,
 * with the optional advertising badge on top.
 */
@Composable
fun UiSponsorshipPromo(
    uiItem: SponsorshipPromoUiItem,
    onSponsorshipClick: () -> Unit,
    onAdBadgeClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Converts the screen width from dp to whole pixels for comparison with each image's width.
    val screenWidthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx().toInt() }
    val sponsorshipImage =
        remember(uiItem.images, screenWidthPx) {
            // minBy throws on an empty list, so images must not be empty; for example, a 1080 px
            // screen with widths 720 and 1242 gives distances 360 and 162 and picks 1242.
            uiItem.images.minBy { abs(screenWidthPx - it.width) } // more suitable image
        }
    // For example, a height of 600 with a scale of 3.0 gives 200.dp.
    val imageHeight = (sponsorshipImage.height.toFloat() / sponsorshipImage.scale).dp

    Box(modifier = modifier.clip(AppTheme.shapes.promoShape)) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(imageHeight)
                    .clickable(onClick = onSponsorshipClick),
        ) {
            AsyncImage(
                model = sponsorshipImage.image.url,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                placeholder = debugPlaceholder(),
                contentScale = ContentScale.Crop,
            )
        }
        uiItem.advertisingBadge?.toBadgeUiItem()?.also { badgeItem ->
            val badgeAction = uiItem.advertisingBadge.select(false).action
            adBadge(
                modifier = Modifier.align(Alignment.TopEnd),
                uiItem = badgeItem,
                onClick = {
                    badgeAction?.also { onAdBadgeClick(it) }
                },
            )
        }
    }
}
