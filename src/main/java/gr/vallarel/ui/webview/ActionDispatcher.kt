package gr.vallarel.ui.webview

import app.mapper.ActionJsonParser

class ActionDispatcher(
    private val navigateWithAction: (NavigationEvent) -> Unit
) {

    /**
     * JSON that does not parse to an action is silently dropped, and nothing is navigated.
     */
    fun performAction(json: String, close: Boolean = false) {
        val action = ActionJsonParser.parseAction(json)
        action ?: return
        navigateWithAction(NavigationEvent(action, close))
    }
}
