/*
 * Holds the header content shown for a signed-in account, adding a subtitle and image URL to the
 * title, route action and image button passed up to UserAccountHeader. Equality is written out by
 * hand over all five constructor properties, so equals and hashCode agree.
 */
package gr.vallarel.ui.account.presentation

import gr.vallarel.ui.home.presentation.HeaderButtonSingleActionUiItem
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action

/**
 * UI model for user account header when user is logged in
 */
@Parcelize
internal class UserAccountHeaderLoggedIn(
    override val title: String,
    override val routeAction: Action,
    override val headerButtonUiItem: HeaderButtonSingleActionUiItem.HeaderButtonImageUiItem,
    val subtitle: String,
    val imageUrl: String
) : UserAccountHeader(title, routeAction, headerButtonUiItem) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check means a logged-out header never equals this one, even when the shared
        // fields match.
        if (other !is UserAccountHeaderLoggedIn) return false
        if (title != other.title) return false
        if (routeAction != other.routeAction) return false
        if (headerButtonUiItem != other.headerButtonUiItem) return false
        if (subtitle != other.subtitle) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the usual multiply-by-31 step, over the same fields that equals
        // compares; Int overflow simply wraps.
        var result = title.hashCode()
        result = 31 * result + routeAction.hashCode()
        result = 31 * result + headerButtonUiItem.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserAccountHeaderLoggedIn(title=$title, routeAction=$routeAction, " +
            "headerButtonUiItem=$headerButtonUiItem, subtitle=$subtitle, imageUrl=$imageUrl)"
    }
}
