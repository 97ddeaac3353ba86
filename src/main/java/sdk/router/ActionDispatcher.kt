package sdk.router

import android.content.Intent
import vallarel.sdk.action.Action
import kotlin.reflect.KClass

class ActionDispatcher internal constructor(
    private val plans: Map<KClass<out Action>, (Action) -> Unit>
) {
    class DispatcherConfig {
        val decorations: MutableList<PredicatedDecoration> = mutableListOf()
        val plans: MutableMap<KClass<out Action>, (Action) -> Unit> = mutableMapOf()
    }
    private var config: DispatcherConfig? = null

    fun dispatch(action: Action, navigate: (Intent) -> Unit) {
        // A plan set through configure wins over the constructor map; findPlan throws only when
        // neither has the exact action class.
        val plan = config?.plans?.get(action::class) ?: findPlan(action)
        // Decorations run in list order, each one feeding the next, but every predicate tests the
        // undecorated action. With no config the action is passed on as is.
        val decoratedAction = config?.decorations?.fold(action) { acc, decoration ->
            if (decoration.predicate(action)) decoration.decoration(acc) else acc
        } ?: action

        when (plan) {
            is RoutePlan -> executeRoutePlan(decoratedAction, plan, navigate)
            else -> plan(decoratedAction)
        }
    }
    
    /**
     * Executes a RoutePlan with proper navigation setup and cleanup.
     * 
     * @param action The action to execute
     * @param routePlan The route plan to execute
     * @param navigate The navigation function to use
     */
    private fun executeRoutePlan(action: Action, routePlan: RoutePlan, navigate: (Intent) -> Unit) {
        // The navigate callback must be detached even if execute throws, so a plan shared across
        // dispatches never keeps a stale caller.
        try {
            routePlan.setNavigate(navigate)
            routePlan.execute(action)
        } finally {
            routePlan.setNavigate(null)
        }
    }
    
    /**
     * Finds the appropriate plan for the given action.
     * 
     * @param action The action to find a plan for
     * @return The execution plan
     * @throws IllegalStateException if no plan is found
     */
    private fun findPlan(action: Action): (Action) -> Unit {
        // Lookup is by exact runtime class, so a subclass with no entry of its own is not matched.
        return plans[action::class] 
            ?: throw IllegalStateException("No plan found for action: $action")
    }

    /**
     * Each call replaces the whole config, dropping decorations and plans set earlier.
     */
    internal fun configure(block: DispatcherConfig.() -> Unit) {
        config = DispatcherConfig().apply(block)
    }

    /**
     * Adds to the current config, starting one when there is none, so plans and decorations set
     * by earlier calls stay unless a plan of the same action class replaces them.
     */
    internal fun setScreenConfiguration(block: DispatcherConfig.() -> Unit) {
        config = (config ?: DispatcherConfig()).apply(block)
    }
}
