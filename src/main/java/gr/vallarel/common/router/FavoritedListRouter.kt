/*
 * Opens FavoritedListActivity, passing the whole GoToFavoritedList key as the
 * "favorited.list.payload" extra rather than unpacking its fields.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.posts.favoritedlist.FavoritedListActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToFavoritedList
import vallarel.sdk.router.RouteKey

class FavoritedListRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToFavoritedList>
        get() = GoToFavoritedList::class

    override fun buildIntent(key: RouteKey): Intent {
        // Because the key itself is the payload, changing what GoToFavoritedList holds changes
        // what the screen receives without any edit to this router.
        return Intent(context, FavoritedListActivity::class.java)
            .putExtra("favorited.list.payload", key as GoToFavoritedList)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToFavoritedList
}
