/*
 * Adapts a typed callback to the generic Action handler by casting each action, so any other
 * action type throws ClassCastException.
 */
package gr.vallarel.ui.userprofile

import vallarel.sdk.action.Action

internal class ShareProfileActionHandler(private val handler: (ShareProfileAction) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as ShareProfileAction)
    }
}
