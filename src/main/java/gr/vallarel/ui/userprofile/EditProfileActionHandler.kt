/*
 * Adapts a typed callback to the generic Action handler by casting each action, so any other
 * action type throws ClassCastException.
 */
package gr.vallarel.ui.userprofile

import vallarel.sdk.action.Action

internal class EditProfileActionHandler(private val handler: (EditProfileAction) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as EditProfileAction)
    }
}
