package app.navigation

import kotlin.reflect.KClass
import sdk.router.PredicatedDecoration
import vallarel.sdk.action.Action

/**
 * DSL-style configuration for dispatcher plans and decorations.
 *
 * Example:
 * ```
 * dispatcher.configureScreen {
 *     decorate(
 *         predicate = { it is PriceAction },
 *         decoration = { action -> (action as PriceAction).copy(tracking = applyTracking(action.tracking)) }
 *     )
 * }
 * ```
 */
class ScreenConfiguration {
    /**
     * Keyed by action class, so registering a second handler for the same class replaces the
     * first.
     */
    val handlers = mutableMapOf<KClass<out Action>, (Action) -> Unit>()
    /**
     * Kept as a list in registration order, and duplicates are allowed.
     */
    val decorations = mutableListOf<PredicatedDecoration>()

    /**
     * Handles actions of class [T] on this screen instead of the dispatcher's plan for them.
     */
    inline fun <reified T : Action> register(noinline handler: (T) -> Unit) {
        handlers[T::class] = { action -> handler(action as T) }
    }
}
