/*
 * Turns header actions into screen state or one-off effects by registering one handler per action
 * type with the reducer registry. A load builds a screen context from the action's parameters and
 * fetches the header configuration. On success, it emits a new state that pairs this configuration
 * with the action's search bar config. A failed fetch emits nothing. Later actions read that
 * state: a search press needs both parts of it, while back and delivery-details presses only
 * forward effects and ignore state.
 */
package groceries.header.mvi

import api.HeaderConfigApi
import app.request.ScreenContext
import result.Result
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry

internal class DynamicHeaderActionsHandler(
    private val configurationDataSource: HeaderConfigApi,
) : ActionsHandler<DynamicHeaderAction, DynamicHeaderState, DynamicHeaderEffect>() {
    /**
     * Each handler takes the base action type and casts it, so the casts below hold only because
     * each one is registered for exactly the subtype it casts to.
     */
    override fun ReducerRegistry<DynamicHeaderAction, DynamicHeaderState, DynamicHeaderEffect>.configure() {
        on<DynamicHeaderAction.RequestCurrentState>(::handleRequestCurrentState)
        on<DynamicHeaderAction.LoadRequested>(::handleLoadDynamicHeader)
        on<DynamicHeaderAction.BackPressed>(::handleBackPress)
        on<DynamicHeaderAction.SearchPressed>(::handleSearchPress)
        on<DynamicHeaderAction.DeliveryDetailsPressed>(::handleExecuteAction)
    }


    private suspend  fun handleBackPress(
        action: DynamicHeaderAction,
        state: DynamicHeaderState?,
        emitter: Emitter<DynamicHeaderState, DynamicHeaderEffect>
    ){
        val actionState = action as DynamicHeaderAction.BackPressed
        emitter.emitSideEffect(DynamicHeaderEffect.NavigateBack)
    }

    private suspend fun handleExecuteAction(
        action: DynamicHeaderAction,
        state: DynamicHeaderState?,
        emitter: Emitter<DynamicHeaderState, DynamicHeaderEffect>,
    ) {
        emitter.emitSideEffect(DynamicHeaderEffect.ExecuteAction((action as DynamicHeaderAction.DeliveryDetailsPressed).action))
    }

    private suspend fun handleLoadDynamicHeader(
        action: DynamicHeaderAction,
        state: DynamicHeaderState?,
        emitter: Emitter<DynamicHeaderState, DynamicHeaderEffect>
    ) {
        val actionState = action as DynamicHeaderAction.LoadRequested
        val screenContext = ScreenContext(
            screenType = actionState.params.screenType,
            screenParams = actionState.params.screenParams,
            skuContext = actionState.params.skuContext,
            filtersSnapshot = actionState.params.filtersSnapshot
        )
        // An error emits neither state nor effect, so the failure is dropped silently and no new
        // state is emitted.
        when (val result = configurationDataSource.fetchHeaderConfiguration2(screenContext)) {
            is Result.Error -> Unit
            is Result.Success -> emitter.emitScreenState(
                DynamicHeaderState(
                    searchBarConfig = (action.params.searchBarConfig),
                    headerConfiguration = (result.value)
                )
            )
        }
    }


    private suspend fun handleRequestCurrentState(
        action: DynamicHeaderAction,
        state: DynamicHeaderState?,
        emitter: Emitter<DynamicHeaderState, DynamicHeaderEffect>
    ) {
        val actionState = action as DynamicHeaderAction.RequestCurrentState
        // With no state held, nothing is emitted.
        state?.let {
            emitter.emitScreenState(state)
        }
    }

    private suspend fun handleSearchPress(
        action: DynamicHeaderAction,
        state: DynamicHeaderState?,
        emitter: Emitter<DynamicHeaderState, DynamicHeaderEffect>,
    ) {
        val actionState = action as DynamicHeaderAction.SearchPressed
        // Search is dropped unless a state exists and holds both the search bar config and the
        // header configuration, because the effect needs the config and the configuration's search
        // category id.
        if (state == null) return
        val config = state.searchBarConfig ?: return
        val headerConfiguration = state.headerConfiguration ?: return
        emitter.emitSideEffect(
            DynamicHeaderEffect.NavigateToSearch(
                searchBarConfig = config,
                categoryId = headerConfiguration.searchCategoryId,
                context = actionState.context
            )
        )
    }
}
