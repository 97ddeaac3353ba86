/*
 * Renders a promo slider section: an optional title and description above a snapping horizontal
 * row of cropped images, where each image forwards its action and campaign tracking on click.
 * Viewport visibility of the whole section is mirrored into a local flag, so onLoadingChanged
 * fires only when that visibility flips. A LaunchedEffect watches the row's visible items and
 * reports each slider item's campaign tracking once it is at least 80% inside the screen width.
 * Reported indices are remembered, so an item is not reported again while the section stays in
 * composition. PromoSliderRow supplies one row entry per slider item, and PromoSliderItem sizes
 * and loads each image.
 */
package gr.vallarel.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import app.visibility.onViewportVisibilityChanged
import garnebex.UiGarneBex
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.PromoSlider
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSectionPromoSlider
import theme.VallarelThemeTokens

@Composable
private fun PromoSliderItem(item: UrlImage, modifier: Modifier = Modifier) {
    val intrinsicScreenWidth = LocalConfiguration.current.screenWidthDp
    // Height is 82% of the screen width, clamped between the top bar's collapsed and expanded
    // heights, and is recomputed only when the screen width changes; a 400dp-wide screen gives
    // 328dp before clamping.
    val maxHeight = remember(intrinsicScreenWidth) {
        val intrinsicScreenHeight = (intrinsicScreenWidth * 0.82f).dp
        intrinsicScreenHeight.coerceIn(HomeTopBarDimensions.getCollapsedHeight(), HomeTopBarDimensions.getExpandedHeight())
    }

    // Falls back to a 4:3 ratio when the image has none, so a 328dp height yields about 437dp of
    // width.
    val itemRatio = item.ratio?.value?.toFloat() ?: 1.3333334f
    // The caller's clip and click come first, then the height is fixed and the width follows from
    // the aspect ratio.
    val modifier = modifier
        .height(maxHeight)
        .aspectRatio(itemRatio)
        .clip(VallarelThemeTokens.shapes.medium)

    AsyncImage(
        model = item.url,
        contentDescription = "",
        modifier = modifier,
        placeholder = debugPlaceholder(R.drawable.default_list),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun UiPromoSliderSection(
    sectionItem: ContentSectionPromoSlider,
    onAction: (Action, CampaignTracking?) -> Unit,
    modifier: Modifier = Modifier,
    onLoadingChanged: (Boolean) -> Unit = {},
    onPromoSliderTracking: (CampaignTracking?) -> Unit = {}
) {
    val listState = rememberLazyListState()
    val loading = remember { mutableStateOf(false) }
    // Maps a row index to whether its tracking has already been reported.
    val registeredItems = remember { mutableStateMapOf<Int, Boolean>() } //using this to keep track of items that were visible
    // Full screen width in pixels serves as the right edge of the viewport when measuring how much
    // of an item shows.
    val itemWidthPx = with(LocalDensity.current) {
        LocalConfiguration.current.screenWidthDp.dp.roundToPx()
    }

    // Comparing with the stored flag keeps repeated visibility callbacks with the same value from
    // reaching onLoadingChanged.
    val modifier = modifier.onViewportVisibilityChanged { isVisible ->
        if (loading.value != isVisible) {
            loading.value = isVisible
            onLoadingChanged(isVisible)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        sectionItem.title?.let { title ->
            UiGarneBex(
                text = title,
                color = VallarelThemeTokens.colors.content.text.primary,
                style = VallarelThemeTokens.typography.body.large.bold,
                modifier = Modifier.padding(start = VallarelThemeTokens.spacing.medium)
            )

            Spacer(Modifier.height(VallarelThemeTokens.spacing.xSmall))
        }

        sectionItem.description?.let { description ->
            UiGarneBex(
                text = description,
                color = VallarelThemeTokens.colors.content.text.secondary,
                style = VallarelThemeTokens.typography.body.small.regular,
                modifier = Modifier.padding(start = VallarelThemeTokens.spacing.medium)
            )

            Spacer(Modifier.height(VallarelThemeTokens.spacing.small))
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(
                horizontal = VallarelThemeTokens.spacing.medium
            ),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
            flingBehavior = rememberSnapFlingBehavior(listState),
        ) {
            PromoSliderRow(sectionItem = sectionItem, onAction = onAction)
        }
    }

    // Monitor visible items when they change
    LaunchedEffect(itemWidthPx, onPromoSliderTracking) {
        // Emits a fresh list whenever scrolling changes the layout; the effect restarts if the
        // width or callback changes, but the remembered registry survives the restart.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                visibleItems.filterNot { item ->
                    registeredItems[item.index] == true
                }.forEach { item ->
                    val itemStart = maxOf(item.offset, 0)
                    // Clips the item span to the range 0 to itemWidthPx; with offset -100, size
                    // 500 and width 1080 the visible part is 0 to 400.
                    val itemEnd = minOf(item.offset + item.size, itemWidthPx)
                    val visibleWidth = itemEnd - itemStart
                    // Negative widths for items lying wholly past an edge become 0; the example
                    // above gives 400 / 500 = 0.8, which passes the threshold.
                    val visiblePercentage = visibleWidth.coerceAtLeast(0).toFloat() / item.size

                    if (visiblePercentage >= 0.8f) {
                        // The index is marked before the lookup, so an index with no matching
                        // slider item is not checked again either.
                        registeredItems[item.index] = true
                        val sliderItem =
                            sectionItem.items.items?.getOrNull(item.index) ?: return@forEach
                        onPromoSliderTracking(sliderItem.campaignTracking)
                    }
                }
            }
    }
}

/**
 * Adds one lazy item per PromoSlider; a null list adds nothing.
 */
private fun LazyListScope.PromoSliderRow(
    sectionItem: ContentSectionPromoSlider,
    onAction: (Action, CampaignTracking?) -> Unit
) {
    val uList: List<PromoSlider> = sectionItem.items.items ?: return

    items(items = uList) {
        // Picks the light or dark image variant from the system theme.
        val image = it.image.forTheme(isSystemInDarkTheme())

        val modifier = Modifier
            .clip(VallarelThemeTokens.shapes.medium)
            .clickable(
                onClick = remember(it, onAction) {
                    {
                        it.action?.let { action ->
                            onAction(action, it.campaignTracking)
                        }
                    }
                }
            )

        PromoSliderItem(item = image, modifier = modifier)
    }
}
