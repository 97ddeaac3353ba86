/*
 * Always maps to the CloseCurrentView object, ignoring every field of the RestAction.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.CloseCurrentView

object CloseCurrentViewMapper : ActionMapper {
    override fun map(restModel: RestAction): CloseCurrentView {
        return CloseCurrentView
    }
}
