package sdk.router

import android.content.Intent
import vallarel.sdk.action.Action
import vallarel.sdk.router.RouteKey

/**
 * Represents an execution plan that navigates to a specific route.
 * 
 * This plan can only handle actions that implement RouteKey.
 * 
 * @param route The route specification for this plan
 */
class RoutePlan internal constructor(
    private val route: RouteSpec,
) : (Action) -> Unit {
    
    private var navigate: ((Intent) -> Unit)? = null
    
    /**
     * Executes navigation to the configured route with the given action.
     * 
     * @param action The action containing navigation parameters
     * @throws IllegalStateException if the plan is not properly initialized,
     * the action is not a RouteKey or the route does not support it
     */
    fun execute(action: Action) {
        val navigateFunction = navigate 
            ?: throw IllegalStateException("Plan not initialized")
            
        // Only actions that are also RouteKeys can be routed; the checks run before any intent is
        // built.
        val key = action as? RouteKey 
            ?: throw IllegalStateException("Action must be a RouteKey")

        if (!route.canHandle(key)) {
            throw IllegalStateException("Route does not support the given key: $key")
        }

        val intent = IntentExtras.putAction(
            route.buildIntent(key),
            action
        )

        // Navigation happens only after the intent carries the action extras.
        navigateFunction(intent)
    }
    
    /**
     * Sets the navigation function for this plan.
     * 
     * @param navigate The navigation function to use, or null to clear
     */
    fun setNavigate(navigate: ((Intent) -> Unit)?) {
        this.navigate = navigate
    }
    
    /**
     * Invokes the plan with the given action.
     * 
     * @param action The action to execute
     */
    override fun invoke(action: Action) = execute(action)
}
