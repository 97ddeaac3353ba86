/*
 * Renders a horizontally paged shelf of product boxes, one page per entry in the list's items,
 * each drawn by UiProductBox with the shared add-to-cart mode, proxy and callbacks. A saveable int
 * state holds the last shown page. It seeds the pager's initial page, and an effect keyed on the
 * pager's current page writes each new page back into it. Small private helpers wrap creating,
 * reading and writing that int and counting the items.
 */
package app.productbox

import addtocart2.AddToCartProxy
import app.addtocart.AddToCartSideEffect
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import vallarel.sdk.action.Action
import theme.AppTheme

private fun createPagerState(): MutableIntState {
    return mutableIntStateOf(0)
}

private fun currentPageOf(pageState: MutableIntState): Int {
    return pageState.intValue
}

private fun scrollPagerTo(pageState: MutableIntState, page: Int) {
    pageState.intValue = page
}

private fun countItems(uiItem: CartItemList): Int {
    return uiItem.items.size
}

@Composable
internal fun UiProductBoxShelf(
    uiItem: CartItemList,
    addToCartButtonMode: AddToCartButtonMode,
    addToCartProxy: AddToCartProxy,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // rememberSaveable restores this int after recreation, and it starts at page 0 on first
    // composition.
    val pageState = rememberSaveable { createPagerState() }
    // The pager reads the page count from the lambda, so a changed item list changes the count.
    // initialPage applies only when the pager state is first created.
    val pagerState = rememberPagerState(initialPage = currentPageOf(pageState)) { countItems(uiItem) }

    // Keeps the shown page saved so the pager restores it after recreation
    LaunchedEffect(pagerState.currentPage) {
        scrollPagerTo(pageState, pagerState.currentPage)
    }

    Column(
        modifier = modifier.background(AppTheme.colors.background.surface.primary),
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().animateContentSize(),
            contentPadding = contentPadding,
            pageSize = FractionPageSize(0.9f),
            beyondViewportPageCount = 1,
            pageSpacing = AppTheme.spacing.small,
            verticalAlignment = Alignment.Top,
        ) { page ->
            val item = uiItem.items[page]
            UiProductBox(
                item.box,
                item.addToCartDataSource,
                addToCartButtonMode,
                addToCartProxy,
                onAddToCartSideEffect,
                onAction,
            )
        }
    }
}
