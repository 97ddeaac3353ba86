package app.backnav

import android.window.OnBackInvokedDispatcher

/**
 * [BackInvokedHandler] registered with [android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT].
 *
 * Dispatched only after [BackHandlerOverlay] handlers have had a chance to handle the back invocation.
 */
internal class BackHandlerDefault(
    onBackInvokedDispatcher: OnBackInvokedDispatcher
) : BackInvokedHandler(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT)
