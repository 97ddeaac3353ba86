/*
 * Hilt view model that turns VellaNixAction inputs into VellaNixState and VellaNixEvent outputs.
 * It does this by delegating to a VellaNixActionsHandler built with the injected ShortVideoApi.
 */
package vellanix

import api.ShortVideoApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import l40.VellaNixAction
import l40.VellaNixActionsHandler
import l40.VellaNixEvent
import l40.VellaNixState
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

@HiltViewModel
class VellaNixStore @Inject constructor(
    private val shortVideoDataSource: ShortVideoApi,
) : ActionsHandlerViewModel<VellaNixAction, VellaNixState, VellaNixEvent>() {

    /**
     * The handler gets the same injected API instance this store received.
     */
    override fun createActionsHandler(): ActionsHandler<VellaNixAction, VellaNixState, VellaNixEvent> {
        return VellaNixActionsHandler(
            shortVideoDataSource = shortVideoDataSource
        )
    }
}
