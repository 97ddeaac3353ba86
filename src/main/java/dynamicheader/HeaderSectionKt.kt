/*
 * Draws one header item by matching its runtime type to the composable that renders it, and adds
 * theme padding for each type. Delivery details and buy-box info get horizontal padding only. The
 * logo, title and navigation search bar get contentPadding on every side, and the plain search bar
 * gets the caller's modifier with nothing added. Only delivery details and the two search bars
 * receive onAction. The other branches only display content.
 */
package dynamicheader

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.header.DeliveryDetails
import app.ui.header.HeaderInfo
import app.ui.header.NavigationHeaderLogo
import app.ui.header.NavigationHeaderTitle
import app.ui.header.NavigationSearchBar
import app.ui.header.SearchBar
import groceries.header.model.BuyBoxUiItem
import headeritems.NavigationSearchItem
import app.ui.header.model.DeliveryDetailsItem
import groceries.header.model.HeaderItem
import u40.HeaderLogoUiItem
import app.ui.header.model.HeaderTitleItem
import groceries.header.model.SearchBarItem
import groceries.header.mvi.DynamicHeaderAction
import theme.ThemeTokens

@Composable
fun HeaderSection(
    section: HeaderItem,
    onAction: (DynamicHeaderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is used as a statement, so an item that matches none of these branches draws
    // nothing.
    when (section) {
        is DeliveryDetailsItem -> {
            DeliveryDetails(
                uiItem = section,
                onAction = onAction,
                modifier = modifier.padding(
                    horizontal = ThemeTokens.spacing.contentPadding,
                ),
            )
        }

        is SearchBarItem -> {
            // This is the only branch that adds no padding, so the bar takes whatever width and
            // spacing the caller's modifier gives it.
            SearchBar(
                uiItem = section,
                onAction = onAction,
                modifier = modifier,
            )
        }

        is NavigationSearchItem -> {
            NavigationSearchBar(
                uiItem = section,
                onAction = onAction,
                modifier = modifier
                    .padding(ThemeTokens.spacing.contentPadding),
            )
        }

        is BuyBoxUiItem -> {
            // This passes the section's items instead of the section and gives no onAction, so
            // this row cannot report actions.
            HeaderInfo(
                uiItem = section.items,
                modifier = modifier.padding(
                    horizontal = ThemeTokens.spacing.contentPadding,
                ),
            )
        }

        is HeaderLogoUiItem -> {
            NavigationHeaderLogo(
                uiItem = section,
                modifier = modifier.padding(ThemeTokens.spacing.contentPadding),
            )
        }

        is HeaderTitleItem -> {
            NavigationHeaderTitle(
                uiItem = section,
                modifier = modifier.padding(ThemeTokens.spacing.contentPadding),
            )
        }
    }
}
