package app.sideeffects

import favorite.sku.state.TorraNoEvent

/**
 * Each subclass decides how a TorraNoEvent is acted on.
 */
abstract class SideEffectHandler {
    abstract fun handle(sideEffect: TorraNoEvent)
}
