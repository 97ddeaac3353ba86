/*
 * Bridges the platform back-invocation dispatcher into a NavigationEventInput by forwarding
 * platform back callbacks as dispatchOn calls. A callback is registered at this handler's priority
 * only while enabled handlers exist, and it is unregistered when none remain. On API 33 only the
 * final invocation is forwarded, as a completion. On other levels an animation callback also
 * forwards start, progress and cancel, converting each BackEvent first.
 */
package app.backnav

import android.os.Build
import android.window.BackEvent
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.navigationevent.NavigationEventInput

internal sealed class BackInvokedHandler(
    private val dispatcher: OnBackInvokedDispatcher,
    private val priority: Int
) : NavigationEventInput() {
    /**
     * One instance is built and reused because unregistering must pass the same callback object
     * that was registered.
     */
    private val callback =
        if (Build.VERSION.SDK_INT == 33) {
            // Only the invocation itself is forwarded on API 33
            OnBackInvokedCallback { dispatchBackInvoked() }
        } else {
            createAnimationCallback()
        }

    /**
     * Prevents double registration and unregistering a callback that was never registered.
     */
    private var isRegistered = false

    private fun createAnimationCallback(): OnBackInvokedCallback =
        object : OnBackAnimationCallback {
            override fun onBackCancelled() = this@BackInvokedHandler.dispatchOnBackCancelled()

            override fun onBackInvoked() = this@BackInvokedHandler.dispatchOnBackCompleted()

            override fun onBackProgressed(backEvent: BackEvent) =
                this@BackInvokedHandler.dispatchOnBackProgressed(backEvent.toNavigationEvent())

            override fun onBackStarted(backEvent: BackEvent) =
                this@BackInvokedHandler.dispatchOnBackStarted(backEvent.toNavigationEvent())
        }

    private fun dispatchBackInvoked() {
        dispatchOnBackCompleted()
    }

    /**
     * Touches the dispatcher only on a state change, so a repeated true or false call does
     * nothing.
     */
    private fun updateRegistration(shouldBeRegistered: Boolean) {
        when {
            shouldBeRegistered && !isRegistered -> {
                dispatcher.registerOnBackInvokedCallback(priority, callback)
                isRegistered = true
            }
            !shouldBeRegistered && isRegistered -> {
                dispatcher.unregisterOnBackInvokedCallback(callback)
                isRegistered = false
            }
        }
    }

    override fun onHasEnabledHandlersChanged(hasEnabledHandlers: Boolean) {
        updateRegistration(hasEnabledHandlers)
    }
}
