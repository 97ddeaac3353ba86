/*
 * Callbacks the startup presenter uses to navigate, check login and task state, and request
 * sign-in.
 */
package app.startup

import vallarel.sdk.action.Action

interface StartupView {
    fun navigateTo(action: Action, removeTask: Boolean = false)

    fun isLoggedIn(): Boolean

    fun requireLogin()

    fun isTaskRoot(): Boolean
}
