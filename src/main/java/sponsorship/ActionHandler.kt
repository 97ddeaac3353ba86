package sponsorship

import vallarel.sdk.action.Action

/**
 * Receives the action that a sponsorship click leads to (the SKU page's presenter navigates to it).
 */
interface ActionHandler {
    fun handleAction(action: Action)
}
