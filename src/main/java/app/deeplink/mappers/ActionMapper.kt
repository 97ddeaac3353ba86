/*
 * Contract that turns one RestAction into an Action, or into null when it cannot.
 */
package app.deeplink.mappers

import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.actions.RestAction

interface ActionMapper {
    fun map(restModel: RestAction): Action?
}
