/*
 * Builds the orders screen in Compose: a scaffold with a title top bar, a bottom bar, and a body
 * made of a scrollable tab row above a horizontal pager that has one page per OrdersTab. The tab
 * row and the pager share one PagerState, so tapping a tab animates the pager and swiping the
 * pager moves the highlighted tab and its indicator. The current page is copied into a saveable
 * int state, so the pager reopens on the last page viewed. Each page passes its tab to
 * UserEcommerceOrdersScreen, along with the same scroll behavior the top bar uses.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.vallarel.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import ecommerce.delegates.HorizontalSectionParams
import ecommerce.delegates.UserEcommerceOrdersScreen
import app.bottomappbar.UiDefaultBottomAppBar
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.order.OrdersTab
import theme.ThemeTokens
import garnebex.UiGarneBex.ProgressiveText
import topappbar.UiTitleTopAppBar
import ui.dot.Dot
import coreui.tools.toColorLong

@Composable
private fun OrderTabs(
    pagerState: PagerState,
    list: List<OrdersTab>
) {
    // The scope belongs to this composable, so page animations launched from tab clicks are
    // cancelled when the tab row leaves composition.
    val scope = rememberCoroutineScope()
    // The selected tab is read from the pager and not kept separately, which keeps swipes and
    // clicks in step. The empty divider means no line is drawn under the row.
    PrimaryScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.fillMaxWidth(),
        containerColor = ThemeTokens.colors.background.surface.primary,
        indicator = { OrderTabRow(pagerState) },
        divider = {},
        tabs = { OrderTabItems(pagerState, list, scope) }
    )
}

@Composable
private fun TabIndicatorScope.OrderTabRow(
    pagerState: PagerState
) {
    val indicatorColor = ThemeTokens.colors.content.action.primary
    // With matchContentSize = true the indicator is sized to the tab's content instead of the
    // whole tab. An unspecified width lets that modifier set the width in place of the default
    // fixed indicator width.
    TabRowDefaults.PrimaryIndicator(
        modifier = Modifier.tabIndicatorOffset(pagerState.currentPage, matchContentSize = true),
        width = Dp.Unspecified,
        color = indicatorColor
    )
}

@Composable
private fun OrderTabItems(
    pagerState: PagerState,
    list: List<OrdersTab>,
    scope: CoroutineScope
) {
    list.forEachIndexed { index, tab ->
        val selected = index == pagerState.currentPage
        val selectedColor = ThemeTokens.colors.content.action.primary
        val unselectedColor = ThemeTokens.colors.content.action.secondary
        // Each tab is remembered by its position in the loop, so it keeps its own press and ripple
        // state across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on scope, pagerState and index, so the same lambda instance is reused until one of
        // them changes.
        val onClick = remember(scope, pagerState, index) {
            { onTabClick(scope, pagerState, index) }
        }
        Tab(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.clip(ThemeTokens.shapes.tab),
            text = { OrderTabContent(selected, tab) },
            selectedContentColor = selectedColor,
            unselectedContentColor = unselectedColor,
            interactionSource = interactionSource
        )
    }
}

private fun onTabClick(scope: CoroutineScope, pagerState: PagerState, index: Int) {
    // animateScrollToPage suspends, so it runs in a launched coroutine and the click handler
    // returns right away.
    scope.launch { pagerState.animateScrollToPage(index) }
}

@Composable
private fun OrderTabContent(selected: Boolean, tab: OrdersTab) {
    val textStyle = if (selected) ThemeTokens.typography.label.medium.weight.bold else ThemeTokens.typography.label.medium.weight.regular
    // Leaves room at the end for the indication dot
    val endPadding = if (tab.indication != null) ThemeTokens.spacing.small else 0.dp
    // TopEnd alignment puts the dot in the top end corner, over the end padding kept free for it.
    Box(contentAlignment = Alignment.TopEnd) {
        ProgressiveText(
            text = tab.title,
            color = ThemeTokens.colors.content.action.primary,
            style = textStyle,
            modifier = Modifier.padding(end = endPadding),
            textAlign = TextAlign.Center
        )
        tab.indication?.let {
            Dot(
                color = it.color.toColorLong(isSystemInDarkTheme()),
                modifier = Modifier.offset(y = -ThemeTokens.spacing.xSmall),
                size = ThemeTokens.spacing.small
            )
        }
    }
}

@Composable
internal fun OrdersScreen(
    list: List<OrdersTab>,
    params: HorizontalSectionParams,
    state: BottomAppBarState
) {
    // This one scroll behavior goes to both the top bar and every pager page, so scrolling a
    // page's content drives the title bar.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    UiScaffold(
        ScaffoldContentState.Content,
        modifier = Modifier.background(ThemeTokens.colors.background.surface.primary),
        topBar = { OrdersScreenTitle(scrollBehavior) },
        bottomBar = { OrdersBottomBar(state) },
        content = { OrdersScreenContent(list, params, scrollBehavior) }
    )
}

@Composable
private fun OrdersScreenTitle(scrollBehavior: TopAppBarScrollBehavior) {
    UiTitleTopAppBar(
        text = JustText(NonBlankString(stringResource(R.string.user_orders_title))),
        scrollBehavior = scrollBehavior
    )
}

@Composable
private fun OrdersBottomBar(state: BottomAppBarState) {
    // Only a DefaultBottomAppBarState is accepted here. Any other BottomAppBarState makes the cast
    // throw.
    UiDefaultBottomAppBar(state = state as DefaultBottomAppBarState)
}

@Composable
private fun OrdersScreenContent(
    list: List<OrdersTab>,
    params: HorizontalSectionParams,
    scrollBehavior: TopAppBarScrollBehavior
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Selected page survives configuration changes
        val scrollState = rememberSaveable { createTabScrollState() }
        // initialPage is only used when the pager state is first created. For example, if 2 was
        // stored before the activity was recreated, the pager starts on page 2.
        val initialPage = getScrollValue(scrollState)
        val pagerState = rememberPagerState(
            initialPage = initialPage,
            pageCount = { getTabCount(list) }
        )
        val currentPage = pagerState.currentPage
        // The effect is keyed on currentPage, so it restarts on every page change and stores the
        // new index. For example, swiping from tab 0 to tab 1 stores 1.
        LaunchedEffect(currentPage) {
            setScrollValue(scrollState, pagerState.currentPage)
        }
        OrderTabs(pagerState, list)
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
                .fillMaxWidth()
                .background(ThemeTokens.colors.background.canvas)
        ) { page -> OrdersPageContent(list, params, scrollBehavior, page) }
    }
}

/**
 * Starts at 0, so the first tab is shown when the screen opens for the first time.
 */
private fun createTabScrollState() = mutableIntStateOf(0)

private fun getScrollValue(scrollState: MutableIntState) = scrollState.intValue

private fun setScrollValue(scrollState: MutableIntState, value: Int) {
    scrollState.intValue = value
}

private fun getTabCount(list: List<OrdersTab>) = list.size

@Composable
private fun PagerScope.OrdersPageContent(
    list: List<OrdersTab>,
    params: HorizontalSectionParams,
    scrollBehavior: TopAppBarScrollBehavior,
    page: Int
) {
    // page always lies in 0 until list.size because the page count comes from the list size, so
    // list[page] stays in range.
    UserEcommerceOrdersScreen(
        tab = list[page],
        horizontalSectionParams = params,
        scrollBehavior = scrollBehavior
    )
}
