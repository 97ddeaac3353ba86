/*
 * Pairs a test on an action with a transform used when the test passes.
 */
package sdk.router

import vallarel.sdk.action.Action

data class PredicatedDecoration(
    val predicate: (Action) -> Boolean,
    val decoration: (Action) -> Action
)
