package dynamicheader

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.header.DeliveryDetailsComponent
import app.ui.header.HeaderInfo
import app.ui.header.NavigationHeaderLogo
import app.ui.header.NavigationHeaderTitle
import app.ui.header.NavigationSearchBar
import app.ui.header.SearchBarComponent
import groceries.header.model.BuyBoxUiItem
import groceries.header.model.CartDataSource
import app.ui.header.HeaderDeliveryDetails
import groceries.header.model.HeaderItem
import app.ui.header.HeaderLogo
import app.ui.header.HeaderTitle
import groceries.header.model.SearchBarItem
import groceries.header.mvi.DynamicHeaderAction
import theme.ThemeTokens

/**
 * Renders one header item by its runtime type; item types not listed here render nothing.
 */
@Composable
fun HeaderSection(
    section: HeaderItem,
    onAction: (DynamicHeaderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (section) {
        is HeaderDeliveryDetails -> {
            // Delivery details, buy box info and the cart search bar get only horizontal padding,
            // so they sit flush with the section gap.
            DeliveryDetailsComponent(
                data = section,
                onAction = onAction,
                modifier = modifier.padding(
                    horizontal = ThemeTokens.spacing.contentPadding,
                ),
            )
        }

        is SearchBarItem -> {
            // The search bar gets no extra padding, so its own layout decides the insets.
            SearchBarComponent(
                data = section,
                onAction = onAction,
                modifier = modifier,
            )
        }

        is CartDataSource -> {
            // Padding applies on all sides here, unlike the horizontal-only sections.
            NavigationSearchBar(
                product = section,
                onAction = onAction,
                modifier = modifier
                    .padding(ThemeTokens.spacing.contentPadding),
            )
        }

        is BuyBoxUiItem -> {
            // Only the items are passed on, and no callback is given, so this section reports no
            // actions.
            HeaderInfo(
                headerInfo = section.items,
                modifier = modifier.padding(
                    horizontal = ThemeTokens.spacing.contentPadding,
                ),
            )
        }

        is HeaderLogo -> {
            NavigationHeaderLogo(
                section = section,
                modifier = modifier.padding(ThemeTokens.spacing.contentPadding),
            )
        }

        is HeaderTitle -> {
            NavigationHeaderTitle(
                section = section,
                modifier = modifier.padding(ThemeTokens.spacing.contentPadding),
            )
        }
    }
}
