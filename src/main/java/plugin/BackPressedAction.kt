package plugin

import favorite.sku.state.TorraNoEvent

/**
 * A plugin of TorraNoProxy (enablePlugin): it receives every favorite side effect the proxy's
 * handlers emit, such as the favorite snackbar does.
 */
abstract class BackPressedAction {

    fun onEvent(event: TorraNoEvent) = handleSideEffect(event)

    abstract fun handleSideEffect(sideEffect: TorraNoEvent)
}
