/*
 * Parses an action from JSON and forwards it with the close flag; a null parse sends nothing.
 */
package gr.vallarel.ui.webview

import app.mapper.parseAction

class ActionDispatcher(
    private val navigateWithAction: (NavigationEvent) -> Unit
) {

    fun performAction(json: String, close: Boolean = false) {
        val action = json.parseAction()
        action ?: return
        navigateWithAction(NavigationEvent(action, close))
    }
}
