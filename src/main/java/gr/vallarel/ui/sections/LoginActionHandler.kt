/*
 * Adapts a LoginAction callback to the generic Action signature; any other action type throws
 * ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.router.LoginAction

class LoginActionHandler(private val handler: (LoginAction) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as LoginAction)
    }
}
