/*
 * Maps any rest action to the user-reviews route, ignoring its payload.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToUserReviews

internal object AccountReviewsMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToUserReviews = GoToUserReviews
}
