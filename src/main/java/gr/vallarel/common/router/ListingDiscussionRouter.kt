/*
 * Opens ListingDiscussionsActivity on one discussion. Besides the category id, it passes the
 * discussion id and a target comment id from the GoToListingDiscussion key.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.discussions.ListingDiscussionsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToListingDiscussion
import vallarel.sdk.router.RouteKey

class ListingDiscussionRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToListingDiscussion> = GoToListingDiscussion::class

    override fun buildIntent(key: RouteKey): Intent {
        val discussion = key as GoToListingDiscussion
        // This uses the same activity and "key_category_id" extra as ListingDiscussionsRouter.
        // Only the two extra ids below set this route apart.
        return Intent(context, ListingDiscussionsActivity::class.java).apply {
            putExtra("key_category_id", discussion.categoryId)
            putExtra("key_discussion_id", discussion.discussionId)
            putExtra("key_target_comment_id", discussion.commentId)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToListingDiscussion
}
