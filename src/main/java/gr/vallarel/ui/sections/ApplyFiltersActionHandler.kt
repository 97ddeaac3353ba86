/*
 * Adapts a generic action callback into a typed function that applies filters.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.ApplyFiltersAction

internal class ApplyFiltersActionHandler(private val onApplyFilters: (ApplyFiltersAction) -> Unit) :
    (Action) -> Unit {

    override fun invoke(p1: Action) {
        // Only ApplyFiltersAction may be routed here, because any other type fails the cast.
        onApplyFilters(p1 as ApplyFiltersAction)
    }
}
