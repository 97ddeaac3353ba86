/*
 * One-shot events of the options screen: errors, going back, navigating to options for terms or to
 * a route, and closing with an optional message and follow-up action.
 */
package ui.options.mvi

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.router.RouteKey

sealed interface OptionsEffect {
    data class ShowError(val message: String) : OptionsEffect
    data object GoBack : OptionsEffect
    data class NavigateToOptions(val terms: List<Term>) : OptionsEffect
    data class CloseOptions(
        val message: NonBlankString?,
        val nextAction: Action?,
    ) : OptionsEffect

    data class NavigateToRoute(
        val routeKey: RouteKey,
    ) : OptionsEffect
}
