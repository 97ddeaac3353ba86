/*
 * Builds a SendData action from a url and a payload map.
 */
package app.deeplink.mappers

import vallarel.sdk.action.SendData
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl

object SendDataMapper : ActionMapper {
    override fun map(restModel: RestAction): SendData? {
        // The extras url is used only when the top-level url is null; a url that fails to parse
        // yields null.
        val url = WebUrl.parseOrNull(restModel.url ?: restModel.extras?.url) ?: return null
        // A missing payload becomes an empty map.
        val extras = restModel.extras?.payload?.let { HashMap<String?, Any?>(it) } ?: hashMapOf()
        return SendData(url, extras)
    }

}
