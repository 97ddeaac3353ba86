/*
 * Renders a horizontally scrolling row of review cards with a show-more button at the end.
 * UiReviewCards feeds each ReviewCard into themedSectionContainer, which applies the card's own
 * background, corners, padding, border and click, then hands its inner padding to the private
 * UiReviewCard that lays out avatar, rating, title and optional body. All clicks go out through
 * the single onAction callback: card taps send the card's action, and the show-more paths send
 * uiItem.showMore's action.
 */
package app.ui.topspecs

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import composables.OverscrollShowMoreButton
import composables.LazyRowWithShowMore
import coreui.container.themedSectionContainer
import androidx.compose.ui.platform.LocalContext
import coil.imageLoader
import coreui.rating.UiRating
import coreui.tools.toColor
import coreui.tools.toUiPaddingValues
import icon.UiIconWithDimensions
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionReviewCards
import vallarel.sdk.domain.entities.section.item.ReviewCard
import theme.ThemeTokens
import theme.edgeSpacing
import theme.lineSpacing
import theme.sectionSpacing
import garnebex.UiGarneBex

/**
 * Render a review card body without card-level theming.
 */
@Composable
private fun UiReviewCard(
    card: ReviewCard,
    padding: PaddingValues,
    modifier: Modifier = Modifier
) {
    // Keyed on windowWidth so the width is recomputed only when the screen width changes; for
    // example, a 360dp-wide screen gives 288dp before the cap is applied.
    val windowWidth = LocalConfiguration.current.screenWidthDp.dp
    // 80% of the screen width, capped at the card's maximum width
    val cardWidth = remember(windowWidth) {
        (windowWidth * 0.8f).coerceAtMost(CardSizes.maxWidth)
    }
    // Padding comes after width, so it is taken out of cardWidth rather than added to it; the
    // caller's modifier also fixes the height.
    Column(
        modifier = modifier
            .width(cardWidth)
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Avatar on the left and the rating-plus-title column on the right, both aligned to the
        // top.
        Row(
            horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.itemSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // The avatar is clipped to a circle and loaded through the Coil image loader taken
            // from the current Context.
            UiIconWithDimensions(
                card.avatar,
                Modifier.clip(CircleShape),
                imageLoader = LocalContext.current.imageLoader,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.lineSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                UiRating(card.ratingScore)
                // Held to one ellipsized line so a long title cannot grow the header.
                garnebex.UiGarneBex(
                    text = card.title,
                    color = ThemeTokens.colors.content.text.primary,
                    style = ThemeTokens.typography.title.medium.style,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // With a null body, neither the spacer nor the text is emitted, and the card keeps the
        // fixed height set by the caller.
        card.body?.let {
            Spacer(modifier = Modifier.height(ThemeTokens.spacing.sectionSpacing))
            // Capped at three lines so the body fits inside the fixed card height.
            garnebex.UiGarneBex(
                text = it,
                color = ThemeTokens.colors.content.text.primary,
                style = ThemeTokens.typography.body.small.style,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
    }
}

@Composable
fun UiReviewCards(
    uiItem: ContentSectionReviewCards,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same state drives both the row and the snap fling behavior, so flings settle on this
    // row's items.
    val listState = rememberLazyListState()
    // A section with no padding gets zero padding instead of failing.
    val sectionPadding = uiItem.padding?.toUiPaddingValues() ?: PaddingValues.Zero
    // The background is applied before the section padding, so the colour also fills the padded
    // area. The edge content padding insets the first and last cards while still letting them
    // scroll to the edges. If items is null, the row has no cards but still gets the show-more
    // content.
    LazyRowWithShowMore(
        modifier = modifier.fillMaxWidth().background(uiItem.backgroundColor.toColor())
            .padding(sectionPadding),
        state = listState,
        contentPadding = PaddingValues(horizontal = ThemeTokens.spacing.edgeSpacing),
        horizontalArrangement = Arrangement.spacedBy(
            ThemeTokens.spacing.itemSpacing
        ),
        flingBehavior = rememberSnapFlingBehavior(listState),
        onShowMoreAction = { onAction(uiItem.showMore.action) },
        content = {
            uiItem.items.items?.let { reviewCards ->
                items(reviewCards) { card ->
                    val cardClickHandler = remember(onAction, card) {
                        { onAction(card.action) }
                    }
                    // The click lambda above is remembered per onAction and card, so recomposition
                    // reuses it unless either one changes. The container's inner padding is passed
                    // down to the card body.
                    themedSectionContainer(
                        backgroundColor = card.backgroundColor,
                        cornerRadius = card.cornerRadius,
                        padding = card.padding,
                        border = card.border,
                        onClick = cardClickHandler,
                    ) { innerPaddingValues ->
                        UiReviewCard(
                            card = card,
                            padding = innerPaddingValues,
                            modifier = Modifier
                                .widthIn(max = CardSizes.maxWidth)
                                .height(CardSizes.height),
                        )
                    }
                }
            }
        },
    ) {
        // The trailing lambda's argument is forwarded as the button's scale. The button gets the
        // same height as the cards and receives onAction directly, while the row's
        // onShowMoreAction sends showMore's action.
        OverscrollShowMoreButton(
            uiItem = uiItem.showMore,
            scale = it,
            onShowMoreClicked = onAction,
            modifier = Modifier
                .height(CardSizes.height)
                .padding(
                    start = ThemeTokens.spacing.sectionSpacing,
                    end = ThemeTokens.spacing.edgeSpacing,
                ),
        )
    }
}
