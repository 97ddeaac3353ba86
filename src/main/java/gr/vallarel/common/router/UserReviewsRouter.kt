/*
 * Maps a GoToUserReviews key to a plain Intent for UserReviewsActivity with no extras.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.account.UserReviewsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToUserReviews
import vallarel.sdk.router.RouteKey

class UserReviewsRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToUserReviews>
        get() = GoToUserReviews::class

    override fun buildIntent(key: RouteKey): Intent {
        // The key is not read, so every matching key yields an identical intent.
        return Intent(context, UserReviewsActivity::class.java)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToUserReviews
}
