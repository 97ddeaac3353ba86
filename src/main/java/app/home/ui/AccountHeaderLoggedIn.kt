/*
 * Header variant built from an AccountLoggedInHeader that adds a subtitle and an image URL,
 * already chosen for the theme, to the shared fields.
 */
package app.home.ui

import app.ui.item.HeaderButtonUiItem
import vallarel.sdk.action.Action

data class AccountHeaderLoggedIn(
    override val title: String,
    override val routeAction: Action,
    override val headerButtonUiItem: HeaderButtonUiItem,
    val subtitle: String,
    val imageUrl: String
) : AccountHeaderUi(title, routeAction, headerButtonUiItem)
