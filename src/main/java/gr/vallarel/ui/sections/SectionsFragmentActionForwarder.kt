/*
 * Function object that passes each received action to the category-navigation callback, first
 * casting it to OpenCategoryNavigation, so callers must only send that type.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenCategoryNavigation

class SectionsFragmentActionForwarder(
    private val onCategoryNavigation: (OpenCategoryNavigation) -> Unit
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        onCategoryNavigation(action as OpenCategoryNavigation)
    }
}
