/*
 * Abstract navigation target. RoutePlan calls canHandle before buildIntent, so on that path
 * buildIntent receives only keys it has accepted.
 */
package sdk.router

import android.content.Intent
import vallarel.sdk.router.RouteKey
import kotlin.reflect.KClass

abstract class RouteSpec {
    abstract val routeKeyType: KClass<out RouteKey>

    abstract fun buildIntent(key: RouteKey): Intent

    abstract fun canHandle(key: RouteKey): Boolean
}
