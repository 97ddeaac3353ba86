package fenlatra.mvi

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * Inputs of GlobalCategoryNavigationActionsHandler; each subtype has its own handler.
 */
sealed interface GlobalCategoryNavigationAction

/**
 * Loads the sections of [request] as a new navigation level.
 */
data class Navigation(val request: ApiDefinedRequest) : GlobalCategoryNavigationAction

/**
 * An action picked on the screen; content updates reload in place, anything else is handed on.
 */
data class ExecuteAction(val action: Action) : GlobalCategoryNavigationAction
