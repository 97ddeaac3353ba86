/*
 * View model that hands actions to a video upload consent handler built from the user API and
 * viewType.
 */
package dalsatro

import api.UserApi
import consent.state.Action2
import consent.state.Effect
import consent.state.State
import consent.state.UserVideoUploadConsentActionsHandler
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class ConsentPresenter(private val userDataSource: UserApi) :
    ActionsHandlerViewModel<Action2, State, Effect>() {

    /**
     * Must be set before createActionsHandler runs, or reading it throws.
     */
    lateinit var viewType: ConsentSource

    override fun createActionsHandler(): ActionsHandler<Action2, State, Effect> {
        return UserVideoUploadConsentActionsHandler(userDataSource, viewType)
    }
}
