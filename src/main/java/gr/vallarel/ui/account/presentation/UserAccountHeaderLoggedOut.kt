/*
 * Holds the header content shown when no account is signed in, carrying a description and action
 * text beside the title, route action and image button handed to UserAccountHeader. Equality,
 * hashing and the string form are written out by hand over all five properties.
 */
package gr.vallarel.ui.account.presentation

import gr.vallarel.ui.home.presentation.HeaderButtonSingleActionUiItem
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action

/**
 * UI model for user account header when user is logged out
 */
@Parcelize
internal class UserAccountHeaderLoggedOut(
    override val title: String,
    override val routeAction: Action,
    override val headerButtonUiItem: HeaderButtonSingleActionUiItem.HeaderButtonImageUiItem,
    val description: String,
    val actionText: String
) : UserAccountHeader(title, routeAction, headerButtonUiItem) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another logged-out header can match, so a logged-in header with identical shared
        // fields is never equal to this one.
        if (other !is UserAccountHeaderLoggedOut) return false
        if (title != other.title) return false
        if (routeAction != other.routeAction) return false
        if (headerButtonUiItem != other.headerButtonUiItem) return false
        if (description != other.description) return false
        if (actionText != other.actionText) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-based fold over the same fields as equals, so equal instances produce
        // the same hash code.
        var result = title.hashCode()
        result = 31 * result + routeAction.hashCode()
        result = 31 * result + headerButtonUiItem.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + actionText.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserAccountHeaderLoggedOut(title=$title, routeAction=$routeAction, " +
            "headerButtonUiItem=$headerButtonUiItem, description=$description, actionText=$actionText)"
    }
}
