/*
 * Builds a public list route from the action's attribute id and name. It returns null if the id is
 * missing or the name is null or blank.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToPublicList

object GoToPublicListMapper : ActionMapper {
    /**
     * A missing title becomes an empty string and does not stop the mapping.
     */
    override fun map(restModel: RestAction) = restModel
        .attributes
        ?.id
        ?.let { id ->
            restModel
                .attributes
                ?.name
                ?.takeIf(String::isNotBlank)
                ?.let { username ->
                    GoToPublicList(id, username, restModel.title ?: "")
                }
        }
}
