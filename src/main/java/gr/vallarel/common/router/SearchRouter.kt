package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.search.SearchActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToSearch
import vallarel.sdk.router.RouteKey

/**
 * Opens the search screen; it reads its GoToSearch key (context and mode) itself.
 */
class SearchRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToSearch>
        get() = GoToSearch::class

    override fun buildIntent(key: RouteKey): Intent = Intent(context, SearchActivity::class.java)

    override fun canHandle(key: RouteKey): Boolean = key is GoToSearch
}
