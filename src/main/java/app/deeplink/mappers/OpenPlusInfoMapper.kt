/*
 * Builds an OpenPlusInfo action from the plus info in the extras, returning null when it is
 * missing or converts to null.
 */
package app.deeplink.mappers

import vallarel.sdk.action.OpenPlusInfo
import vallarel.sdk.data.rest.model.actions.RestAction

internal object OpenPlusInfoMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenPlusInfo? {
        val plusInfo = restModel.extras?.plusInfo?.toPlusInfo() ?: return null

        return OpenPlusInfo(plusInfo)
    }
}
