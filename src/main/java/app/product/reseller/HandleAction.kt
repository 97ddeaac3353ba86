package app.product.reseller

import vallarel.sdk.action.Action

/** The user picked [action] in the reseller sheet, which then closes. */
data class HandleAction(val action: Action) : OfficialResellerAction
