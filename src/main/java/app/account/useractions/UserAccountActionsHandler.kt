/*
 * Turns account-screen actions into screen states and side effects for an MVI screen. Opening the
 * screen emits Loading, fetches the account overview and maps it to Content, to Empty when the
 * overview is null, or to Error. Reopening the screen emits the current state again without
 * fetching. Item clicks branch on the route action's type: route keys load a destination, logout
 * signs out and refreshes cached data before dismissing, ReplaceContent refetches the overview
 * from a URL, and any other action dismisses the modal.
 */
package app.account.useractions

import app.api.ApiException
import app.api.AuthSession
import app.home.ui.LogoutItem
import app.home.ui.UiItem as UserAccountsListItem
import app.home.ui.toUiHeader
import app.home.ui.toUiSections
import app.request.ApplicationConfigurationFetcher as ApplicationConfigurationRequest
import app.domain.util.onFailure
import app.domain.util.onSuccess
import app.request.BaseRequest
import api.ConfigApi
import api.ConfigurationStore
import api.ContentSectionGateway
import api.UserApi
import gr.vallarel.ui.account.mvi.ClickedOnItem
import gr.vallarel.ui.account.mvi.ScreenOpened
import gr.vallarel.ui.account.mvi.ScreenReOpened
import gr.vallarel.ui.account.mvi.UserAccountAction
import logout.LogoutManager
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Result
import vallarel.sdk.action.ReplaceContent
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.user.AccountOverview
import vallarel.sdk.router.LogoutAction
import vallarel.sdk.router.RouteKey

class UserAccountActionsHandler(private val userDataSource: UserApi,
                                private val offlineHomeSectionsDataSource: ContentSectionGateway,
                                private val applicationConfigurationLocalDataSource: ConfigurationStore,
                                private val applicationConfigurationRemoteDataSource: ConfigApi,
                                private val session: AuthSession,
                                private val logoutManager: LogoutManager,
                                private val isDarkThemeEnabled: () -> Boolean) : ActionsHandler<UserAccountAction, UserAccountState, UserAccountEvent>() {

    private fun buildAccountItems(overview: AccountOverview, hasSession: Boolean): List<UserAccountsListItem> {
        return buildList {
            // The theme flag is read on every build, so a rebuilt list picks up the current theme.
            // Items are ordered header first, then sections, then the optional logout row last.
            add(overview.header.toUiHeader(isDarkThemeEnabled.invoke()))
            addAll(overview.sections.toUiSections())

            if (hasSession) {
                add(LogoutItem(LogoutAction))
            }
        }
    }

    private suspend fun refreshApplicationConfiguration() {
        // The trailing lambda receives refresh failures and does nothing with them, so a failed
        // config refresh never stops the logout flow.
        val config = ApplicationConfigurationRequest(
            applicationConfigurationLocalDataSource,
            applicationConfigurationRemoteDataSource
        ) {
            // Errors while refreshing the configuration are ignored
        }
        config.fetchAndSave()
    }

    private suspend fun fetchUserAccount(
        emitter: Emitter<UserAccountState, UserAccountEvent>
    ) {
        emitter.emitScreenState(UserAccountState.Loading)
        val request = BaseRequest()
        val result = userDataSource.fetchAccountOverview(request)
        onAccountOverviewFetched(result, emitter)
    }

    private suspend fun handleRouteNavigation(action: UserAccountAction, emitter: Emitter<UserAccountState, UserAccountEvent>) {
        // The cast holds only because this is registered solely for ClickedOnItem; any other
        // action passed here would throw ClassCastException.
        when (val routeAction = (action as ClickedOnItem).routeAction) {
            is RouteKey -> emitter.emitSideEffect(Load(routeAction))
            is LogoutAction -> {
                // Each step is awaited in turn, so the content and configuration refreshes start
                // only after logout() returns, and the dismiss effect is emitted only after both
                // refreshes finish.
                logoutManager.logout()
                offlineHomeSectionsDataSource.refreshContentSections()
                refreshApplicationConfiguration()
                emitter.emitSideEffect(DismissModalEffect(routeAction))
            }

            is ReplaceContent -> updateAccountOverview(routeAction.url, emitter)

            else -> {
                emitter.emitSideEffect(DismissModalEffect(routeAction))
            }
        }
    }

    private suspend fun onAccountOverviewFetched(
        result: Result<AccountOverview, ApiException>,
        emitter: Emitter<UserAccountState, UserAccountEvent>
    ) {
        // A success carrying a null overview yields Empty rather than Error. A failure yields
        // Error holding the ApiException.
        result.onSuccess { overview ->
            if (overview == null) {
                emitter.emitScreenState(UserAccountState.Empty)
            } else {
                // Login state is checked when the result arrives, so the logout row appears only
                // if the session is logged in at that moment.
                val items = buildAccountItems(overview, session.isLoggedIn())
                emitter.emitScreenState(UserAccountState.Content(items))
            }
        }.onFailure { error ->
            emitter.emitScreenState(UserAccountState.Error(error))
        }
    }

    private suspend fun emitScreenState(
        currentScreenState: UserAccountState?,
        emitter: Emitter<UserAccountState, UserAccountEvent>
    ) {
        // A null current state emits nothing, so the screen keeps whatever it already shows.
        if (currentScreenState != null) {
            emitter.emitScreenState(currentScreenState)
        }
    }

    private suspend fun updateAccountOverview(
        url: WebUrl,
        emitter: Emitter<UserAccountState, UserAccountEvent>
    ) {
        // Uses the same Loading-then-map path as the initial fetch, so a ReplaceContent click can
        // end in Empty or Error just like opening the screen.
        emitter.emitScreenState(UserAccountState.Loading)
        val result = userDataSource.fetchAccountOverviewByUrl(url)
        onAccountOverviewFetched(result, emitter)
    }

    override fun ReducerRegistry<UserAccountAction, UserAccountState, UserAccountEvent>.configure() {
        // Only ScreenOpened triggers a network fetch. ScreenReOpened reuses the state passed in,
        // and ClickedOnItem ignores that state.
        on<ScreenOpened> { _, _, emitter -> fetchUserAccount(emitter) }
        on<ScreenReOpened> { _, screenState, emitter -> emitScreenState(screenState, emitter) }
        on<ClickedOnItem> { action, _, emitter -> handleRouteNavigation(action, emitter) }
    }
}
