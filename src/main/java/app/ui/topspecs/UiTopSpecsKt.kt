/*
 * Renders a top-specs section as a horizontally scrolling row of spec cards that ends in a
 * show-more button. UiTopSpecs hands each entry of specs.items to TopSpecCard inside
 * LazyRowWithShowMore. Card taps and show-more taps all go to the one onAction callback. Each card
 * is a rounded tile filled with the spec's background colour. It stacks an optional icon above a
 * one-line title, a one-line subtitle and, when the spec has an action, a chevron.
 */
package app.ui.topspecs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import composables.LazyRowWithShowMore
import composables.OverscrollShowMoreButton
import coreui.tools.toColor
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionTopSpecs
import vallarel.sdk.domain.entities.section.item.TopSpec
import garnebex.UiGarneBex
import theme.ThemeTokens
import theme.bodySmall
import theme.iconPrimary
import theme.textPrimary
import theme.textSecondary
import theme.titleMedium

/**
 * The caller's modifier comes before the size call, so a height set by the caller bounds it. From
 * UiTopSpecs the tile is therefore thumbSize tall, and cardHeight only applies when no outer
 * height is given.
 */
@Composable
private fun TopSpecCard(
    spec: TopSpec,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip runs before background and clickable, so the colour and the press indication stay
    // inside the rounded shape. Specs without an action get a disabled clickable.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(
                ThumbnailDimensions.cardWidth,
                ThumbnailDimensions.cardHeight,
            )
            .clip(shape = ThemeTokens.shapes.medium)
            .background(spec.backgroundColor.toColor())
            .clickable(enabled = spec.action != null) { spec.action?.let { onAction(it) } },
    ) {
        // Without an icon, the text column is pushed to the bottom of the tile. With an icon the
        // arrangement is centred, but the weighted spacer below takes any spare height when a
        // title exists.
        Column(
            modifier = Modifier
                .padding(ThemeTokens.spacing.small)
                .fillMaxHeight(),
            verticalArrangement = if (spec.icon == null) Arrangement.Bottom else Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            spec.icon
                ?.let {
                    // The image URL is picked by the system dark-theme flag, so the icon follows
                    // theme changes.
                    AsyncImage(
                        model = it.getImage(isSystemInDarkTheme()).url,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = ThemeTokens.spacing.medium)
                            .padding(top = ThemeTokens.spacing.xSmall)
                            .size(ThumbnailDimensions.imageWidth),
                    )
                    // The weighted spacer is added only when a title exists. Weight 1 takes all
                    // free height, so the icon stays at the top and the text sits at the bottom.
                    spec.title?.let { Spacer(Modifier.weight(1f)) }
                }

            Column(
                modifier = Modifier.padding(
                    horizontal = ThemeTokens.spacing.medium,
                    vertical = ThemeTokens.spacing.medium,
                ),
            ) {
                // With no title, nothing is drawn here, but the spacer below is still added.
                spec.title?.let {
                    UiGarneBex(
                        it,
                        style = ThemeTokens.typography.titleMedium,
                        color = ThemeTokens.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                Spacer(modifier = Modifier.height(ThemeTokens.spacing.small))

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1 gives the subtitle the width left over after the chevron, so a long
                    // subtitle is cut with an ellipsis instead of pushing the chevron out.
                    UiGarneBex(
                        spec.subTitle,
                        style = ThemeTokens.typography.bodySmall,
                        color = ThemeTokens.colors.textSecondary,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The chevron shows only for specs with an action, which matches the clickable
                    // state of the tile.
                    if (spec.action != null) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_chevron_right),
                            contentDescription = null,
                            modifier = Modifier
                                .size(ThumbnailDimensions.iconSize)
                                .padding(ThemeTokens.spacing.small),
                            tint = ThemeTokens.colors.iconPrimary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card taps pass each spec's own action to onAction. Show-more taps pass specs.showMore.action,
 * through onShowMoreAction or through the button's own callback.
 */
@Composable
fun UiTopSpecs(
    specs: ContentSectionTopSpecs,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberLazyListState()

    // Only start padding is set. The trailing spacing comes from each card's spacer and from the
    // show-more button's end padding.
    LazyRowWithShowMore(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = ThemeTokens.spacing.large),
        state = scrollState,
        contentPadding = PaddingValues(
            start = ThemeTokens.spacing.medium,
        ),
        onShowMoreAction = { onAction(specs.showMore.action) },
        content = {
            items(specs.items) { spec ->
                TopSpecCard(
                    spec = spec,
                    onAction = onAction,
                    modifier = Modifier.height(ThumbnailDimensions.thumbSize),
                )
                // The spacer sits inside each item, so the last card is also followed by a medium
                // gap before the show-more content.
                Spacer(modifier = Modifier.width(ThemeTokens.spacing.medium))
            }
        },
        showMoreContent = { scale ->
            OverscrollShowMoreButton(
                uiItem = specs.showMore,
                scale = scale,
                onShowMoreClicked = onAction,
                modifier = Modifier
                    .height(ThumbnailDimensions.thumbSize)
                    .padding(
                        start = ThemeTokens.spacing.xxSmall,
                        end = ThemeTokens.spacing.medium,
                    ),
            )
        },
    )
}
