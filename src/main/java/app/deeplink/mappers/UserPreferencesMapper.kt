/*
 * Always maps to GoToUserPreferences regardless of the RestAction, so it never returns null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToUserPreferences

object UserPreferencesMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToUserPreferences {
        return GoToUserPreferences
    }
}
