/*
 * Sealed base for account headers, each with an optional title, route action and image header
 * button.
 */
package gr.vallarel.ui.account.presentation

import gr.vallarel.ui.home.presentation.HeaderButtonSingleActionUiItem
import vallarel.sdk.action.Action

sealed class UserAccountHeader(
    open val title: String?,
    open val routeAction: Action?,
    open val headerButtonUiItem: HeaderButtonSingleActionUiItem.HeaderButtonImageUiItem?,
) : UserAccountUiItem
