package app.backnav

import android.window.OnBackInvokedDispatcher

/**
 * [BackInvokedHandler] registered with [android.window.OnBackInvokedDispatcher.PRIORITY_OVERLAY].
 *
 * Has priority over [BackHandlerDefault] implementations.
 */
internal class BackHandlerOverlay(
    onBackInvokedDispatcher: OnBackInvokedDispatcher
) : BackInvokedHandler(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_OVERLAY)
