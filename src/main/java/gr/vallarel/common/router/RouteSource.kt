package gr.vallarel.common.router

import android.content.Context
import sdk.router.RouteSpec

/**
 * The routing module: each routeSpecNN gives the router that RouteResolverNN stands for, and the
 * application component hands the set of them to RouteTableFactory.
 */
object RouteSource {

    fun routeSpec01(): RouteSpec = DeviceSettingsRouter()

    fun routeSpec02(context: Context): RouteSpec = DeferredActionRouter(context)

    fun routeSpec03(context: Context): RouteSpec = LockerHelpCenterWebViewRouter(context)

    fun routeSpec20(): RouteSpec = UrlRouter()

    fun routeSpec23(): RouteSpec = TelephoneRouter()
}
