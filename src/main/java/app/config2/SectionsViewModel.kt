/*
 * Supplies the base view model with an actions handler typed to UserEcommerceOrdersAction and
 * SectionsState, built over the injected NotificationApi.
 */
package app.config2

import api.NotificationApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class SectionsViewModel (
    private val sectionsDataSource: NotificationApi
) : ActionsHandlerViewModel<UserEcommerceOrdersAction, SectionsState, Any>() {
    override fun createActionsHandler(): ActionsHandler<UserEcommerceOrdersAction, SectionsState, Any> {
        return UserEcommerceOrdersActionsHandler(sectionsDataSource)
    }
}
