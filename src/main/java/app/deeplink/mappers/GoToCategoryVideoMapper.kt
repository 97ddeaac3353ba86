/*
 * Builds GoToCategoryVideo from extras.categoryId; the result is null when extras or the id is
 * missing.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToCategoryVideo

object GoToCategoryVideoMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToCategoryVideo? {
        return GoToCategoryVideo(id = restModel.extras?.categoryId ?: return null)
    }
}
