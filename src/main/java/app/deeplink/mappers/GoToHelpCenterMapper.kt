/*
 * Maps a REST action to a GoToHelpCenter route that carries the help-center type, ids and optional
 * order code from its extras.
 */
package app.deeplink.mappers

import helpcenter.HelpCenterType
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToHelpCenter

internal object GoToHelpCenterMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToHelpCenter? {
        // A missing type falls back to UNKNOWN instead of rejecting the action.
        val type = restModel
            .extras
            ?.helpCenter
            ?.type
            ?: HelpCenterType.UNKNOWN

        // Null entries are dropped, so three ids with one null yield two; only a missing list
        // rejects the action, and an empty list still passes.
        val ids = restModel
            .extras
            ?.helpCenter
            ?.ids?.filterNotNull()
            ?: return null

        val orderCode = restModel.extras?.orderCode

        return GoToHelpCenter(
            type = type,
            ids = ids,
            orderCode = orderCode,
        )
    }
}
