package app.navigation

import sdk.router.ActionDispatcher
import sdk.router.PredicatedDecoration
import vallarel.sdk.action.Action

/**
 * Registers a decoration with inline predicate and decoration.
 *
 * Example:
 * ```
 * decorate(
 *     predicate = { it is PriceAction },
 *     decoration = { action ->
 *         if (amount == null) (action as PriceAction).copy(amount = Amount(...)) else action
 *     }
 * )
 * ```
 *
 * @param predicate Function that checks if an action matches this decoration
 * @param decoration Function that transforms the matched action
 */
fun ScreenConfiguration.decorate(
    predicate: (Action) -> Boolean,
    decoration: (Action) -> Action
) {
    // Appends, so decorations keep the order in which decorate is called.
    decorations.add(PredicatedDecoration(predicate, decoration))
}

/**
 * Configures the dispatcher with plans and decorations using a DSL.
 *
 * Example:
 * ```
 * dispatcher.configureScreen {
 *     decorate(
 *         predicate = { it is PriceAction },
 *         decoration = { action -> (action as PriceAction).copy(tracking = buildTracking(action)) }
 *     )
 * }
 * ```
 *
 * @param block Configuration block for defining plans and decorations
 */
fun ActionDispatcher.configureScreen(block: ScreenConfiguration.() -> Unit) {
    // A fresh configuration per call keeps earlier blocks' registrations from leaking into this
    // one.
    val config = ScreenConfiguration()
    // The block only collects entries here; nothing reaches the dispatcher until
    // setScreenConfiguration runs.
    config.block()

    // Handlers overwrite existing plans of the same action class, while decorations are appended
    // after any already present.
    setScreenConfiguration {
        config.handlers.forEach { (actionType, handler) ->
            plans[actionType] = handler
        }
        decorations.addAll(config.decorations)
    }
}
