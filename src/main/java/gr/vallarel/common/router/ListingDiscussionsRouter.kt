/*
 * Opens ListingDiscussionsActivity for a whole category and passes only the category id from the
 * GoToListingDiscussions key.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.discussions.ListingDiscussionsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToListingDiscussions
import vallarel.sdk.router.RouteKey

class ListingDiscussionsRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToListingDiscussions> = GoToListingDiscussions::class

    override fun buildIntent(key: RouteKey): Intent {
        val discussions = key as GoToListingDiscussions
        // Unlike ListingDiscussionRouter, no discussion or comment id is set, so the activity gets
        // no target inside the category.
        return Intent(context, ListingDiscussionsActivity::class.java).apply {
            putExtra("key_category_id", discussions.categoryId)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToListingDiscussions
}
