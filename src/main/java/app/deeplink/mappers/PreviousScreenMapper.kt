/*
 * Always maps to GoToPreviousScreen, whatever the RestAction holds, so it never returns null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToPreviousScreen

object PreviousScreenMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToPreviousScreen {
        return GoToPreviousScreen
    }
}
