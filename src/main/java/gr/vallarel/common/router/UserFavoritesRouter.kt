/*
 * Opens FavoritesActivity and passes the whole GoToUserFavorites key under "user_go_to_list_type"
 * instead of unpacking any of its fields.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.favorites.FavoritesActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToUserFavorites
import vallarel.sdk.router.RouteKey

class UserFavoritesRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToUserFavorites>
        get() = GoToUserFavorites::class

    override fun buildIntent(key: RouteKey): Intent {
        // The cast throws ClassCastException for other key types; everything the key carries
        // travels in this one extra.
        val intentDetails = key as GoToUserFavorites
        return Intent(context, FavoritesActivity::class.java).apply {
            putExtra("user_go_to_list_type", intentDetails)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToUserFavorites
}
