/*
 * Maps an action to a public profile route keyed by the uuid held in its attributes.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToPublicProfile

/**
 * Mapper that can map a [RestAction] to [GoToPublicProfile].
 */
object GoToPublicProfileMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToPublicProfile? {
        // The uuid passes through orNullIfBlank, and a null result at any step makes the mapper
        // return null.
        val uuid = restModel.attributes?.uuid?.orNullIfBlank() ?: return null

        return GoToPublicProfile(uuid)
    }
}
