package fenlatra.mvi

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/** The screen reloads its content with [request]. */
data class UpdateContentEffect(val request: ApiDefinedRequest) : GlobalCategoryNavigationEffect

/** The host carries out [action]. */
data class ExecuteActionEffect(val action: Action) : GlobalCategoryNavigationEffect

/** A load failed. */
data class ErrorEffect(val throwable: Throwable) : GlobalCategoryNavigationEffect
