package filter.state

import vallarel.sdk.action.Action

/**
 * What the filter groups screen asks its handler to do.
 */
sealed interface FilterGroupsAction

/** The screen's name for [FilterGroupsAction]. */
typealias FilterAction = FilterGroupsAction

/** The user submits the filters; [action] runs after the submit, if any. */
data class Submit(val action: Action?) : FilterGroupsAction

/** An action of the screen's content was tapped. */
data class Navigate(val action: Action) : FilterGroupsAction
