/*
 * Maps any REST action to the OpenSkuSpecs action, ignoring the input entirely.
 */
package app.deeplink.mappers

import vallarel.sdk.action.OpenSkuSpecs
import vallarel.sdk.data.rest.model.actions.RestAction

internal object OpenSkuSpecsMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenSkuSpecs = OpenSkuSpecs
}
