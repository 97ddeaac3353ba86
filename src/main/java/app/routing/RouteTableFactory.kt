/*
 * Builds one lookup table from action class to handler by merging the application handlers with a
 * RoutePlan per route spec, then wraps that table in an ActionDispatcherFactory.
 */
package app.routing

import sdk.router.ActionDispatcherFactory
import sdk.router.RoutePlan
import sdk.router.RouteSpec
import vallarel.sdk.action.Action
import kotlin.reflect.KClass

abstract class RouteTableFactory
{
    companion object
    {
        // Route plans replace application plans registered under the same key.
        fun build(
            applicationPlans: Map<KClass<out Action>, (Action) -> Unit>,
            routes: Set<RouteSpec>
        ): ActionDispatcherFactory
        {
            val table: Map<KClass<out Action>, (Action) -> Unit> = buildMap<KClass<out Action>, (Action) -> Unit> {
                putAll(applicationPlans)
                // If two routes share a routeKeyType, the one visited later in the set's iteration
                // order ends up in the table.
                routes.forEach { route ->
                    put(route.routeKeyType, RoutePlan(route))
                }
            }
            return ActionDispatcherFactory(table)
        }
    }
}
