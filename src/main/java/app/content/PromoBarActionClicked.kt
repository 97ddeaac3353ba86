package app.content

import vallarel.sdk.action.Action

/** The floating promo bar was closed with the [action] it carries. */
data class PromoBarActionClicked(val action: Action) : SectionsAction
