/*
 * Opens CategoryVideoActivity for a GoToCategoryVideo key by wrapping the key's id in a Category
 * and passing it as the "category" extra.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.categoryvideo.CategoryVideoActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.router.GoToCategoryVideo
import vallarel.sdk.router.RouteKey

class CategoryVideoRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToCategoryVideo>
        get() = GoToCategoryVideo::class

    override fun buildIntent(key: RouteKey): Intent {
        val goToVideoRouteKey = key as GoToCategoryVideo
        // Only the id comes from the key; the second Category argument is always "", so no other
        // category data from the route reaches the receiving screen.
        val category = Category(goToVideoRouteKey.id, "")
        return Intent(context, CategoryVideoActivity::class.java).apply {
            putExtra("category", category)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToCategoryVideo
}
