/*
 * Always maps to the OpenSavedSearches object; nothing in the RestAction is read.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.OpenSavedSearches

object OpenSavedSearchesMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenSavedSearches {
        return OpenSavedSearches
    }
}
