package gr.vallarel.ui.account

import android.content.Context
import api.ConfigApi
import api.ConfigurationStore
import api.ContentSectionGateway
import api.UserApi
import app.api.AuthSession
import gr.vallarel.ui.account.mvi.UserAccountAction
import logout.LogoutManager
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import gr.vallarel.utils.AppUtils
import app.account.useractions.UserAccountActionsHandler
import app.account.useractions.UserAccountEvent
import app.account.useractions.UserAccountState

/**
 * Creates the [UserAccountActionsHandler] for the user account screen from the given dependencies.
 *
 * @property logoutManager Handles the sign out operation.
 * @property applicationContext The application context.
 */
class UserAccountStoreProvider(
    private val userDataSource: UserApi,
    private val offlineHomeSectionsDataSource: ContentSectionGateway,
    private val applicationConfigurationLocalDataSource: ConfigurationStore,
    private val applicationConfigurationRemoteDataSource: ConfigApi,
    private val logoutManager: LogoutManager,
    private val session: AuthSession,
    private val applicationContext: Context,
) : ActionsHandlerViewModel<UserAccountAction, UserAccountState, UserAccountEvent>() {
    /**
     * Each handler receives the same injected sources; only the theme check is bound to this
     * provider's application context.
     */
    override fun createActionsHandler(): ActionsHandler<UserAccountAction, UserAccountState, UserAccountEvent> {
        return UserAccountActionsHandler(
            userDataSource = userDataSource,
            offlineHomeSectionsDataSource = offlineHomeSectionsDataSource,
            applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource,
            applicationConfigurationRemoteDataSource = applicationConfigurationRemoteDataSource,
            session = session,
            logoutManager = logoutManager,
            isDarkThemeEnabled = { AppUtils.isDarkMode(applicationContext) },
        )
    }
}
