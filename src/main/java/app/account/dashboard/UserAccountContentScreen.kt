/*
 * Builds the scrollable account screen from a flat list of AccountItem entries, choosing a
 * composable for each one by its runtime type. Headers go to UserAccountHeaderComponent, sections
 * go to UserDashboardSectionComponent, and logout entries become an outlined button drawn inline.
 * Clicks are forwarded as Action values to the single onNavigateListener passed into
 * UserAccountContentScreen.
 */
package app.account.dashboard

import app.home.ui.AccountHeaderLoggedIn
import app.home.ui.AccountHeaderLoggedOut
import app.home.ui.AccountHeaderUi
import app.home.ui.UiItem as AccountItem
import app.home.ui.LogoutItem as ActionItem
import app.home.ui.DividerSection
import app.home.ui.ProminentSection as GridSection
import app.home.ui.OrderPreviewSection
import app.home.ui.SecondarySection
import app.home.ui.UiSection
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import app.section.ButtonDimensions
import app.ui.divider.UiDivider as drawContentSectionDivider
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedPrimary as buttonOutlined
import vallarel.sdk.action.Action
import theme.VallarelThemeTokens

@Composable
fun UserAccountContentScreen(
    accountItems: List<AccountItem>,
    onNavigateListener: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.background(VallarelThemeTokens.colors.background.neutral.primary)
    ) {
        // Top content padding is the status bar inset plus small spacing, so the first item starts
        // below the status bar. The xLarge bottom padding keeps the last item away from the bottom
        // edge.
        LazyColumn(
            modifier = Modifier.background(VallarelThemeTokens.colors.background.neutral.primary),
            contentPadding = PaddingValues(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() +
                    VallarelThemeTokens.spacing.small,
                bottom = VallarelThemeTokens.spacing.xLarge
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each entry is matched by type, and an AccountItem matching none of the three
            // branches renders nothing.
            items(accountItems) { accountItem: AccountItem ->
                when (accountItem) {
                    is AccountHeaderUi -> UserAccountHeaderComponent(accountItem, onNavigateListener)
                    is UiSection -> UserDashboardSectionComponent(accountItem, onNavigateListener)
                    is ActionItem -> {
                        // Small space above and xLarge space below the logout button both sit
                        // inside the same lazy item.
                        Spacer(Modifier.height(VallarelThemeTokens.spacing.small))
                        // Tapping sends the logout item's own action through the same listener
                        // used by every other entry. widthIn sets only a minimum width, so a
                        // longer label can widen the button.
                        buttonOutlined(
                            text = stringResource(R.string.account_logout_label),
                            onClick = { onNavigateListener(accountItem.action) },
                            // align comes from the enclosing Column's scope
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .height(ButtonDimensions.size)
                                .widthIn(min = AccountScreenDimens.logoutButtonMinWidth)
                        )
                        Spacer(Modifier.height(VallarelThemeTokens.spacing.xLarge))
                    }
                }
            }
        }
    }
}

@Composable
fun UserAccountHeaderComponent(
    item: AccountItem, onNavigateListener: (Action) -> Unit
) {
    // Only the two header variants are drawn, and any other AccountItem falls to the else branch
    // and renders nothing. The logged-out header always navigates with its routeAction, while the
    // logged-in header passes on whichever action its element reports.
    when (item) {
        is AccountHeaderLoggedIn -> {
            HeaderIconSectionElement(
                item,
                { action -> onNavigateListener(action) },
                modifier = Modifier.fillMaxWidth()
            )
        }
        is AccountHeaderLoggedOut -> HeaderTextSectionElement(
            onNavigateListener = { onNavigateListener(item.routeAction) },
            state = item
        )
        else -> Unit
    }
}

@Composable
fun UserDashboardSectionComponent(
    item: UiSection,
    onNavigateListener: (Action) -> Unit
) {
    // The grid section gets xLarge top padding to set it apart from the entry above it, and a
    // secondary section hands its actions straight to the listener.
    when (item) {
        is GridSection -> DashboardSectionGrid(
            state = item,
            onNavigateListener = onNavigateListener,
            modifier = Modifier.padding(
                top = VallarelThemeTokens.spacing.xLarge
            )
        )
        is SecondarySection -> SecondaryDashboardSectionList(
            item, onAction = onNavigateListener
        )
        is OrderPreviewSection -> item.items.forEach {
            // All previews of an order section are emitted one after another inside the same lazy
            // item, each with medium side and bottom padding. An empty items list draws nothing.
            OrderPreviewComponent(
                it,
                onClick = { action -> onNavigateListener(action) },
                modifier = Modifier.padding(
                    start = VallarelThemeTokens.spacing.medium,
                    end = VallarelThemeTokens.spacing.medium,
                    bottom = VallarelThemeTokens.spacing.medium
                )
            )
        }
        is DividerSection -> drawContentSectionDivider(
            item.divider,
            modifier = Modifier.padding(
                bottom = VallarelThemeTokens.spacing.large
            )
        )
    }
}
