/*
 * Provides the orders screen's composable lambdas: one builds a pager state and two fixed tabs and
 * passes them to showOrderTabs, the other draws nothing. Callers see only the lambdas, which wrap
 * private composables.
 */
package gr.vallarel.ui.account

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.order.OrdersTab
import vallarel.sdk.domain.entities.order.OrdersTabIndication

internal object OrdersActivityComposables {

    val ordersTabsLambda: @Composable (() -> Unit) = {
        ordersTabsContent()
    }

    val placeholderLambda: @Composable (() -> Unit) = {
        placeholderContent()
    }

    @Composable
    private fun ordersTabsContent() {
        // The page count comes from selectedTabIndex, which returns 2, one page per entry in the
        // tabs list below; adding a tab means changing that value too.
        val pagerState = rememberPagerState(pageCount = { selectedTabIndex() })
        // The tabs are rebuilt on each recomposition, and each !! throws if its URL or color fails
        // to parse.
        val tabs = listOf(
            OrdersTab(
                title = JustText(NonBlankString("Via Ecommerce")),
                indication = null,
                webUrl = WebUrl.parseOrNull("https://www.example.com")!!
            ),
            OrdersTab(
                title = JustText(NonBlankString("Via Supermarket")),
                indication = OrdersTabIndication(
                    themedHexColor = ThemedHexColor.create(
                        light = "#541DC9",
                        dark = "#541DC9"
                    )!!
                ),
                webUrl = WebUrl.parseOrNull("https://www.example.com")!!
            )
        )

        showOrderTabs(
            pagerState = pagerState,
            tabs = tabs
        )
    }

    /**
     * Emits nothing, so placeholderLambda fills its slot with empty content.
     */
    @Composable
    private fun placeholderContent() {
    }

    // Number of pages in the tab pager.
    private fun selectedTabIndex(): Int {
        return 2
    }
}
