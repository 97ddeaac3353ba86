/*
 * Contract for navigating by action with optional extras and for showing alerts.
 */
package app.ui

import vallarel.sdk.action.Action

interface Navigator {
    fun navigate(action: Action, extras: Map<String, Any?> = mapOf())
    fun showAlert(title: String, message: String)
}
