/*
 * Opens PublicListActivity for a GoToPublicList key, copying its title, name and id into three
 * separate extras on one Intent.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.publiclists.listing.PublicListActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToPublicList
import vallarel.sdk.router.RouteKey

class PublicListRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToPublicList>
        get() = GoToPublicList::class

    override fun buildIntent(key: RouteKey): Intent {
        // The cast throws ClassCastException for other key types, so canHandle guards this call.
        val goToPublicListRouteKey = key as GoToPublicList
        return Intent(context, PublicListActivity::class.java).apply {
            // These three extra names, including the upper-case "ID", must be read back under
            // exactly these strings; the compiler does not check them.
            putExtra("public_list_title", goToPublicListRouteKey.getTitle())
            putExtra("public_list_name", goToPublicListRouteKey.name)
            putExtra("public_list_ID", goToPublicListRouteKey.id)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToPublicList
}
