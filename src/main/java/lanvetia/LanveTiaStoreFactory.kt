/*
 * Creates the actions handler for this screen from the saved-search API, the user store and the
 * application context.
 */
package lanvetia

import android.content.Context
import api.SavedSearchApi
import api.UserStore
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import utils.isDarkTheme

class LanveTiaStoreFactory(
    private val dataSource: SavedSearchApi,
    private val userStoreDataSource: UserStore,
    private val applicationContext: Context
) : ActionsHandlerViewModel<LanveTiaAction, LanveTiaScreenState, LanveTiaEffect>() {

    override fun createActionsHandler(): ActionsHandler<LanveTiaAction, LanveTiaScreenState, LanveTiaEffect> {
        return LanveTiaActionsHandler(
            dataSource,
            userStoreDataSource,
            { applicationContext.isDarkTheme() }
        )
    }
}
