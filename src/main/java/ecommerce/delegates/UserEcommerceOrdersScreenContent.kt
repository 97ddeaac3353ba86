/*
 * Draws the body of the orders screen from a SectionsState inside a pull-to-refresh container,
 * choosing loading, empty, retry or section-list content by the state's subtype. The public entry
 * point builds a DelegatesRenderer from the action callback, a search-field hint with its submit
 * callback, and the optional top bar, then hands it to SectionList. The list tracks its own scroll
 * position. When its last item comes into view it calls the callback it received as onRetry, which
 * the entry point fills with onVerticalScrollEnd. While loadingMore is true it jumps toward the
 * end and shows a spinner in its header slot.
 */
package ecommerce.delegates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonFilledTertiary
import coreui.tools.calculateContentBottomPadding
import app.ui.refresh.PullToRefreshBox
import app.config2.SectionsState
import delegate.SectionList
import delegate.DelegatesRenderer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.category.CategoryFullCard
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.DensityPixel
import vallarel.sdk.domain.entities.common.FrameStyle
import vallarel.sdk.domain.entities.common.IconDimensions
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.Message
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.TypographyToken
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionFullCards
import vallarel.sdk.domain.entities.section.ContentSectionImage
import vallarel.sdk.domain.entities.section.ContentSectionMessage
import vallarel.sdk.domain.entities.section.ContentSectionSearchField
import vallarel.sdk.domain.entities.section.ContentSectionSubOrder
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeader
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeaderItem
import vallarel.sdk.router.TestOnlyRouteKey
import theme.ThemeTokens
import theme.primary
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.Digit
import app.domain.util.ImageScaleMode

/**
 * Placeholder for an empty order list: a full-width illustration above centred secondary-colour
 * text, spaced by the theme's large spacing.
 */
@Composable
private fun EmptyScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.large)
    ) {
        Image(
            painter = painterResource(R.drawable.saved_orders_empty),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )

        Text(
            text = stringResource(R.string.ecommerce_orders_lists_empty_text),
            color = ThemeTokens.colors.text.neutral.secondary,
            style = ThemeTokens.typography.body.medium.regular,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Centres a primary-colour spinner in whatever bounds the caller's modifier gives. It is used both
 * as the list header while more items load.
 */
@Composable
private fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        CircularProgressIndicator(color = ThemeTokens.colors.primary, modifier = Modifier.align(
            Alignment.Center))
    }
}

/**
 * Fills the available space and centres a single tertiary button whose click goes straight to
 * onRetry.
 */
@Composable
private fun RetryContent(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ButtonFilledTertiary(
            text = stringResource(R.string.retry),
            onClick = onRetry,
            modifier = Modifier.padding(horizontal = ThemeTokens.spacing.medium),
        )
    }
}

/**
 * True only when the last visible item's index reaches totalItemsCount - 1. For example, with 20
 * items and item 19 visible it returns true, while with item 18 last it returns false. An empty
 * list has no visible items, so lastOrNull gives null and the result is false.
 */
private fun isListAtEnd(state: LazyListState): Boolean {
    val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
    return lastVisibleItem != null && lastVisibleItem.index >= state.layoutInfo.totalItemsCount - 1
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SectionsContent(
    state: SectionsState.ShowingSectionsState,
    onRetry: () -> Unit,
    onAction: DelegatesRenderer,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior
) {
    val sections = state.sections

    val listState = rememberLazyListState()

    // derivedStateOf makes readers react only when the boolean flips, not on every scroll frame
    // that changes layoutInfo.
    val isAtEnd by remember { derivedStateOf { isListAtEnd(listState) } }

    // Remembered so the same dispatcher survives recomposition. Together with the scroll
    // behaviour's connection it lets list scrolling collapse and expand the top app bar.
    val nestedScrollDispatcher = remember { NestedScrollDispatcher() }

    // Notifies once the last item becomes visible
    LaunchedEffect(isAtEnd, onRetry) {
        // Because the effect is keyed on isAtEnd, it fires on each false-to-true transition rather
        // than repeatedly while the end stays visible. It also fires again if a new onRetry
        // instance arrives while the end is visible.
        if (isAtEnd) {
            onRetry()
        }
    }

    LaunchedEffect(state.loadingMore) {
        if (state.loadingMore) {
            // Restarts whenever loadingMore changes and acts only when it becomes true. It scrolls
            // to index totalItemsCount, past the last item, so the list moves to its end.
            listState.scrollToItem(listState.layoutInfo.totalItemsCount)
        }
    }

    Column(
        modifier = modifier,
    ) {
        SectionList(
            sections = sections,
            renderer = onAction,
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection, nestedScrollDispatcher),
            state = listState,
            header = {
                if (state.loadingMore) {
                    // The header spinner exists only while loadingMore is true, so the header slot
                    // is empty otherwise.
                    LoadingScreen(Modifier.fillMaxWidth())
                }
            },
            contentPadding = PaddingValues(
                bottom = calculateContentBottomPadding()
            )
        )
    }
}

/**
 * The default onAction2 is built from onAction, the search hint with onSearchSubmit, and topBar. A
 * caller that passes its own renderer bypasses all three of those for section rendering. onRetry
 * reaches only the retry branch, while onVerticalScrollEnd drives the list-end callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserEcommerceOrdersScreenContent(
    screenState: SectionsState,
    onAction: (Action) -> Unit,
    onVerticalScrollEnd: () -> Unit,
    onSearchSubmit: (String) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    topBar: HorizontalSectionParams? = null,
    onAction2: DelegatesRenderer = rememberEcommerceOrdersDelegatesRenderer(
        onAction,
        HomeSearchFieldParams(stringResource(R.string.ecommerce_orders_search_hint), onSearchSubmit),
        topBar,
    ),
    scrollBehavior: TopAppBarScrollBehavior
) {
    // The refresh indicator is on only for LoadingOrdersState. That branch draws nothing, so the
    // indicator is the only loading cue on first load.
    PullToRefreshBox(
        isRefreshing = screenState is SectionsState.LoadingOrdersState,
        onRefresh = onRefresh,
        modifier = modifier
            .fillMaxSize()
            .background(ThemeTokens.colors.background.surface.primary),
    ) {
        when (screenState) {
            is SectionsState.LoadingOrdersState -> {
            }
            is SectionsState.NoSectionsState -> {
                // IntrinsicSize.Min keeps the column no taller than its content, and the centre
                // alignment from the container's scope places it in the middle of the screen.
                EmptyScreen(
                    Modifier
                        .height(IntrinsicSize.Min)
                        .padding(ThemeTokens.spacing.medium)
                        .align(Alignment.Center)
                )
            }
            is SectionsState.RetryState -> {
                // An unmodified Modifier is passed, so RetryContent's own fillMaxSize decides its
                // bounds.
                RetryContent(onRetry, modifier = Modifier)
            }
            is SectionsState.ShowingSectionsState -> {
                // onVerticalScrollEnd fills SectionsContent's onRetry slot, so reaching the last
                // list item triggers it.
                SectionsContent(screenState, onVerticalScrollEnd, onAction2, scrollBehavior = scrollBehavior)
            }
        }
    }
}
