/*
 * View model for the save-search screen; it keeps the terms and the API and builds a
 * SaveSearchActionsHandler from them.
 */
package app.savedsearches.mvi

import api.SavedSearchApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import vallarel.sdk.domain.entities.common.Term

class SaveSearchStore(
    private val terms: List<Term>,
    private val c2CDataSource: SavedSearchApi,
) : ActionsHandlerViewModel<SaveSearchAction, SaveSearchScreenState, SaveSearchEffect>() {
    /**
     * Takes only the terms, so the API has to come from whatever implements this factory.
     */
    interface SaveSearchStoreFactory {
        fun create(terms: List<Term>): SaveSearchStore
    }

    override fun createActionsHandler(): ActionsHandler<SaveSearchAction, SaveSearchScreenState, SaveSearchEffect> =
        SaveSearchActionsHandler(terms, c2CDataSource)
}
