/*
 * Connects a SectionsViewModel to the orders screen content for one tab. A view model is kept per
 * tab title, and the states it emits are copied into a Compose state that starts as loading. Each
 * user gesture becomes an action that carries the tab's url. Opening the screen or changing the
 * tab sends the opened action, while the content composable only reads the state and raises
 * callbacks.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ecommerce.delegates

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import activity.LocalActionHandler
import app.config2.UserEcommerceOrdersAction
import app.config2.SectionsState
import app.config2.SectionsViewModel
import vallarel.sdk.domain.entities.order.OrdersTab

@Composable
fun UserEcommerceOrdersScreen(
    tab: OrdersTab,
    horizontalSectionParams: HorizontalSectionParams,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // Keyed by the tab's title text, so each title gets its own view model in the owner's store,
    // and tabs with the same title share one.
    val viewModel: SectionsViewModel = viewModel(key = tab.title.getText())
    val lifecycleOwner = LocalLifecycleOwner.current
    val actionHandler = LocalActionHandler.current

    // Starts as loading so the content has something to draw before the first state arrives.
    // remember keeps the value across recompositions.
    val screenState = remember { mutableStateOf<SectionsState>(SectionsState.LoadingOrdersState) }

    // Mirror the view model's states into compose state while the lifecycle allows it
    LaunchedEffect(lifecycleOwner) {
        // Keyed on the owner, so a new owner cancels this collection and starts another.
        viewModel.collectScreenStates(lifecycleOwner.lifecycle) {
            screenState.value = it
        }
    }
    // Runs on first composition and again whenever tab changes, so each newly shown tab gets its
    // opened action with its own url.
    LaunchedEffect(tab) {
        viewModel.handle(UserEcommerceOrdersAction.ScreenOpenedAction(tab.url))
    }

    UserEcommerceOrdersScreenContent(
        screenState = screenState.value,
        onAction = actionHandler,
        onVerticalScrollEnd = {
            viewModel.handle(UserEcommerceOrdersAction.ScrolledToEndAction(tab.url))
        },
        onSearchSubmit = { query ->
            viewModel.handle(UserEcommerceOrdersAction.SearchedAction(query, tab.url))
        },
        onRefresh = {
            viewModel.handle(UserEcommerceOrdersAction.RefreshedAction(tab.url))
        },
        onRetry = {
            viewModel.handle(UserEcommerceOrdersAction.RetryClickedAction(tab.url))
        },
        modifier = modifier,
        topBar = horizontalSectionParams,
        scrollBehavior = scrollBehavior,
    )
}
