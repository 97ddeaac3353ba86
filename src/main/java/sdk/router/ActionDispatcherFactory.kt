package sdk.router

import vallarel.sdk.action.Action
import kotlin.reflect.KClass

class ActionDispatcherFactory internal constructor(
    private val plans: Map<KClass<out Action>, (Action) -> Unit>
) {
    /**
     * Creates a new ActionDispatcher instance.
     * Each dispatcher has its own state and can be configured independently.
     * 
     * @return A new ActionDispatcher instance
     */
    fun createDispatcher(): ActionDispatcher = ActionDispatcher(plans)
}
