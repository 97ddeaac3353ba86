/*
 * Header variant built from an AccountLoggedOutHeader that adds a description and call-to-action
 * text to the shared fields.
 */
package app.home.ui

import app.ui.item.HeaderButtonUiItem
import vallarel.sdk.action.Action

data class AccountHeaderLoggedOut(
    override val title: String,
    override val routeAction: Action,
    override val headerButtonUiItem: HeaderButtonUiItem,
    val description: String,
    val actionText: String
) : AccountHeaderUi(title, routeAction, headerButtonUiItem)
