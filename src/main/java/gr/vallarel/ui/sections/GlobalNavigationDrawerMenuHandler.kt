/*
 * Adapts a GlobalNavigationDrawerMenu callback to the generic Action signature; any other action
 * type throws ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.router.GlobalNavigationDrawerMenu

class GlobalNavigationDrawerMenuHandler(
    private val handler: (GlobalNavigationDrawerMenu) -> Unit
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as GlobalNavigationDrawerMenu)
    }
}
