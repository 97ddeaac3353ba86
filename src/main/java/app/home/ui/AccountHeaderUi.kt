package app.home.ui

import app.ui.item.HeaderButtonUiItem
import vallarel.sdk.action.Action

/**
 * Base class for all Account header. Contains the title, the main action and action button tap
 */
sealed class AccountHeaderUi(
    open val title: String,
    open val routeAction: Action,
    open val headerButtonUiItem: HeaderButtonUiItem
) : UiItem
