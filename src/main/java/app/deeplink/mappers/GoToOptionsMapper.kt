/*
 * Collects the terms of a REST action into a GoToOptions route, keeping only complete key and
 * value pairs; missing extras or terms give an empty list rather than null.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.router.GoToOptions

internal object GoToOptionsMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToOptions {
        val appliedTerms = if (restModel.extras != null && restModel.extras?.terms != null) {
            restModel.extras?.terms?.map {
                // A null term, or one whose key or value orNullIfBlank turns to null, maps to null
                // and is then removed by filterNotNull.
                val key = it?.key.orNullIfBlank() ?: return@map null
                val value = it?.value.orNullIfBlank() ?: return@map null

                Term(key, value)
            }?.filterNotNull()
        } else {
            emptyList()
        }

        return GoToOptions(appliedTerms.orEmpty())
    }
}
