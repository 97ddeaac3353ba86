/*
 * Renders a content section as an optional heading over a horizontally scrolling row of wide cards
 * that all share one title width. That width comes from measuring the longest title by character
 * count, cut to 23 characters, and every card receives it as its content width. Two scroll paths
 * share the row's LazyListState. An effect jumps to the first selected card whenever the items or
 * the flag change, and a click handler reports the card and its index before scrolling to it.
 */
package app.ui.widecards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import theme.VallarelThemeTokens
import vallarel.sdk.domain.entities.listing.WideCard
import vallarel.sdk.domain.entities.section.ContentSectionWideCards
import garnebex.UiGarneBex
import kotlinx.coroutines.launch

@Composable
fun UiContentSectionWideCards(
    section: ContentSectionWideCards,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onItemClick: (WideCard, Int) -> Unit,
    /** If true, scrolls to the first selected card when the items change. */
    scrollToSelected: Boolean = true,
    /** If true, scrolls the row to a card after it is clicked. */
    scrollOnClick: Boolean = true,
) {
    val spacing = VallarelThemeTokens.spacing
    val scope = rememberCoroutineScope()
    // Computed before the row so every card gets the same value, which is null for an empty item
    // list.
    val titleMaxWidth: Dp? = rememberUnifiedTitleWidthDp(
        titles = section.items,
        topLines = 23,
        style = VallarelThemeTokens.typography.title.small.bold
    )
    // Scroll to the selected card when items change
    LaunchedEffect(section.items, scrollToSelected) {
        if (!scrollToSelected) return@LaunchedEffect
        // indexOfFirst yields -1 when no card is selected, so the guard below leaves the scroll
        // position alone.
        val target = section.items.indexOfFirst { it.isSelected }
        if (target >= 0) state.scrollToItem(target)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = spacing.regular, bottom = spacing.compact)
    ) {
        section.title?.let { title ->
            UiGarneBex(
                title,
                VallarelThemeTokens.colors.text.primary,
                VallarelThemeTokens.typography.title.medium.bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing.regular, top = spacing.regular),
            )
            Spacer(Modifier.height(spacing.regular))
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(horizontal = spacing.regular),
        ) {
            itemsIndexed(section.items) { index, card ->
                UiWideCard(
                    card = card,
                    onClick = {
                        onItemClick(card, index)
                        if (scrollOnClick) {
                            // The callback runs first, then the scroll is launched in the
                            // composition's coroutine scope, because scrollToItem suspends and
                            // cannot run inside the click handler itself.
                            scope.launch { state.scrollToItem(index) }
                        }
                    },
                    contentWidth = titleMaxWidth
                )
                // Gaps go only between cards, since the row's horizontal content padding already
                // spaces the first and last cards from the edges.
                if (index != section.items.lastIndex) {
                    Spacer(Modifier.width(spacing.regular))
                }
            }
        }
    }
}

/**
 * Width of the longest card title, cut to [topLines] characters and measured on a
 * single line, so that all cards share one title width. Null when there are no cards.
 */
@Composable
private fun rememberUnifiedTitleWidthDp(
    titles: List<WideCard>,
    topLines: Int = 23,
    style: TextStyle = VallarelThemeTokens.typography.title.small.regular,
): Dp? {
    // maxBy throws on an empty list, so this return must come first.
    if (titles.isEmpty()) return null
    val longestTitle = remember(titles) { titles.maxBy { it.title.value.length }.title.value }
    // For example, titles of 30 and 12 characters keep the 30-character one, cut to its first 23
    // characters; on equal lengths maxBy keeps the first.
    val shownTitle = remember(longestTitle, topLines) { longestTitle.take(topLines) }
    val textMeasurer = rememberTextMeasurer()
    val layout = remember(shownTitle, style) {
        textMeasurer.measure(
            AnnotatedString(shownTitle),
            style,
            softWrap = false,
            maxLines = 1,
        )
    }
    // The measured width is in pixels, so at density 2 a 460 px layout gives 230 dp.
    return with(LocalDensity.current) { layout.size.width.toDp() }
}
