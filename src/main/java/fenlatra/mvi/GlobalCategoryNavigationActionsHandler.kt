/*
 * Turns category navigation screen actions into screen states and side effects. configure
 * registers one handler per action type. Initial load and navigation fetch sections from the
 * request API, push them onto the shared navigation stack and show the new top entry. Back press
 * pops the stack, then shows the previous entry or emits Finish once the stack is empty. Executed
 * actions pass through as effects. Failed requests emit ClearErrors and then ErrorEffect.
 */
package fenlatra.mvi

import api.RequestApi
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import navigation.NavigationEntry
import navigation.NavigationStack
import result.Failure
import result.Success
import vallarel.sdk.router.UpdateContent

/**
 * The navigation stack holds state shared by all handlers, and its top entry is what a successful
 * load or back press renders.
 */
internal class GlobalCategoryNavigationActionsHandler(
    private val categoryNavigationDataSource: RequestApi,
    private val navigationStack: NavigationStack,
) :
    ActionsHandler<GlobalCategoryNavigationAction, GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>() {

    private suspend fun handleBackPressed(
        action: GlobalCategoryNavigationAction,
        state: GlobalCategoryNavigationScreenState,
        emitter: Emitter<GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>,
    ) {
        if (action !is BackPressed) {
            return
        }
        // This removes the entry currently shown. Whether the stack is empty afterwards decides
        // between closing the screen and showing the previous entry again.
        navigationStack.pop()

        if (navigationStack.isEmpty()) {
            emitter.emitSideEffect(Finish)
        } else {
            // If top() returns null, no state is emitted and the screen keeps what it last showed.
            navigationStack.top()?.let { navigationEntry ->
                emitter.emitScreenState(GlobalCategoryNavigationState(navigationEntry.sections))
            }
        }
    }

    private suspend fun handleExecuteAction(
        action: GlobalCategoryNavigationAction,
        state: GlobalCategoryNavigationScreenState,
        emitter: Emitter<GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>,
    ) {
        if (action !is ExecuteAction) {
            return
        }

        // UpdateContent gets its own effect that carries only its request. Any other action is
        // forwarded whole in ExecuteActionEffect.
        if (action.action is UpdateContent) {
            emitter.emitSideEffect(UpdateContentEffect(action.action.request))
        } else {
            emitter.emitSideEffect(ExecuteActionEffect(action.action))
        }
    }

    private suspend fun handleInitialLoad(
        action: GlobalCategoryNavigationAction,
        state: GlobalCategoryNavigationScreenState,
        emitter: Emitter<GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>,
    ) {
        if (action !is OpenWithDefaultSections) {
            return
        }
        // Loading is emitted before the request. On failure, ClearErrors replaces it and the stack
        // stays unchanged.
        emitter.emitScreenState(LoadingState)

        when (val result = categoryNavigationDataSource.getSettings()) {
            is Success -> {
                // Because the push comes before top() is read, the entry just added is what gets
                // rendered. For example, a stack of one entry grows to two and the second one is
                // shown.
                navigationStack.push(NavigationEntry(result.value.sections))
                navigationStack.top()?.let { navigationEntry ->
                    emitter.emitScreenState(GlobalCategoryNavigationState(navigationEntry.sections))
                }
            }

            is Failure -> {
                emitter.emitScreenState(ClearErrors)
                emitter.emitSideEffect(ErrorEffect(result.error))
            }
        }
    }

    private suspend fun handleNavigation(
        action: GlobalCategoryNavigationAction,
        state: GlobalCategoryNavigationScreenState,
        emitter: Emitter<GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>,
    ) {
        if (action !is Navigation) {
            return
        }
        emitter.emitScreenState(LoadingState)

        val request = action.request
        when (val result = categoryNavigationDataSource.getRequestResult(request)) {
            is Success -> {
                navigationStack.push(NavigationEntry(result.value.sections))
                navigationStack.top()?.let { navigationEntry ->
                    emitter.emitScreenState(GlobalCategoryNavigationState(navigationEntry.sections))
                }
            }

            is Failure -> {
                emitter.emitScreenState(ClearErrors)
                emitter.emitSideEffect(ErrorEffect(result.error))
            }
        }
    }

    override fun ReducerRegistry<GlobalCategoryNavigationAction, GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>.configure() {
        // The type guard at the start of each handler makes it return without effect for any other
        // action type.
        on<OpenWithDefaultSections>(::handleInitialLoad)
        on<Navigation>(::handleNavigation)
        on<BackPressed>(::handleBackPressed)
        on<ExecuteAction>(::handleExecuteAction)
    }
}
