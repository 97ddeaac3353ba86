/*
 * Wraps a single route action as a parcelable account item, with equality, hashing and text form
 * all based only on that action.
 */
package gr.vallarel.ui.account.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action

@Parcelize
class UserAccountLoggedOutButton(
    val routeAction: Action
) : UserAccountUiItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAccountLoggedOutButton) return false
        if (routeAction != other.routeAction) return false

        return true
    }

    override fun hashCode(): Int {
        // Reusing the action's hash keeps it consistent with equals.
        return routeAction.hashCode()
    }

    override fun toString(): String {
        return "UserAccountLoggedOutButton(routeAction=$routeAction)"
    }
}
