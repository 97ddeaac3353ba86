/*
 * Maps an action to an active-experiments route holding the nested extras.request.request value.
 * It returns null when any part of that chain is absent.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.OpenActiveExperiments

object OpenActiveExperimentsMapper : ActionMapper {
    @Suppress("kotlin:S6619")
    override fun map(restModel: RestAction): OpenActiveExperiments? {
        return restModel.extras?.request
            ?.request
            ?.let(::OpenActiveExperiments)
    }
}
