/*
 * Builds a ShowBrireTor from extras.commentable; missing extras, a missing commentable, or a null
 * result from toSocialCommentable each yield null.
 */
package app.deeplink.mappers

import vallarel.sdk.action.ShowBrireTor
import vallarel.sdk.data.rest.model.actions.RestAction

object BrireTorMapper : ActionMapper {
    override fun map(restModel: RestAction): ShowBrireTor? {
        val extras = restModel.extras ?: return null
        val commentable = extras.commentable ?: return null

        return ShowBrireTor(commentable.toSocialCommentable() ?: return null)
    }
}
