package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.region.RegionActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToRegion
import vallarel.sdk.router.RouteKey

/**
 * Opens the region (welcome) screen of the app's first start; the screen reads no extras.
 */
class RegionRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToRegion>
        get() = GoToRegion::class

    override fun buildIntent(key: RouteKey): Intent = Intent(context, RegionActivity::class.java)

    override fun canHandle(key: RouteKey): Boolean = key is GoToRegion
}
