/*
 * Maps a GoToGlobalNavigation key to an explicit intent for GlobalCategoryNavigationActivity.
 * Nothing on the key is read, so the intent carries no extras.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.fenlatra.presentation.GlobalCategoryNavigationActivity
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToGlobalNavigation
import vallarel.sdk.router.RouteKey

class GlobalNavigationRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType = GoToGlobalNavigation::class

    override fun buildIntent(key: RouteKey): Intent {
        // Fails for keys of any other type
        key as GoToGlobalNavigation
        return Intent(context, GlobalCategoryNavigationActivity::class.java)
    }

    /**
     * Matches only the type that the cast in buildIntent accepts.
     */
    override fun canHandle(key: RouteKey): Boolean = key is GoToGlobalNavigation
}
