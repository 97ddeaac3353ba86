package gr.vallarel.widgets.locker

import app.locker.CountdownController
import app.locker.Timer2

/**
 * Collects the SDK error and connection status events of an unlock session.
 *
 * [start] begins a session and starts the timer, [stop] ends it and cancels the timer.
 * Once suspended, by [suspend] or by the timer running out, the most recent matching
 * event is passed to the completion callback, or null if there is none. Events that
 * arrive while suspended are passed on the same way.
 *
 * Errors take precedence over connection status changes.
 */
class LockerEventDispatcher(
    private val onCompletedAction: (ConnectionState?) -> Unit,
    private val onStartAction: () -> Unit,
    private val onStopAction: () -> Unit,
    private val timer: Timer2
) {

    private var suspended: Boolean = false
    private var stopped: Boolean = false

    private var errorEvents: MutableList<ConnectionState.SdkError> = ArrayList()
    private var doneEvents: MutableList<ConnectionState.ConnectionStatusChange> = ArrayList()

    private fun dispatchLatest() {
        // Only retryable errors count here; non-retryable ones are stored but never passed on.
        val latest = errorEvents.lastOrNull { it.isRetryable }
        if (null != latest) {
            onCompletedAction(latest)
            return
        }
        // Only status changes with lost connection are passed on; any other status falls through
        // to null.
        val done = doneEvents.lastOrNull { it.isConnectionLost }
        if (null != done) {
            onCompletedAction(done)
            return
        }
        onCompletedAction(null)
    }

    fun suspend() {
        // Guards against a second completion when the timer fires after an explicit suspend, or
        // the reverse.
        if (suspended) {
            return
        }

        suspended = true
        dispatchLatest()
    }

    fun start() {
        onStartAction()

        // Clearing before the timer starts keeps events from the previous session out of the new
        // one.
        suspended = false
        stopped = false
        errorEvents.clear()
        doneEvents.clear()
        timer.start()
    }

    fun stop() {
        onStopAction()

        // Setting suspended makes a later timeout a no-op, so stop never leads to a completion
        // callback.
        suspended = true
        stopped = true
        errorEvents.clear()
        doneEvents.clear()
        timer.cancel()
    }

    fun addEvent(event: ConnectionState) {
        when (event) {
            is ConnectionState.SdkError -> {
                errorEvents.add(event)
            }
            is ConnectionState.ConnectionStatusChange -> {
                doneEvents.add(event)
            }
            else -> Unit
        }
        // After suspension every new event triggers another completion, so the callback may run
        // more than once per session.
        if (suspended && !stopped) {
            dispatchLatest()
        }
    }

    companion object {

        fun create(
            onCompletedAction: (ConnectionState?) -> Unit,
            onStartAction: () -> Unit,
            onStopAction: () -> Unit
        ): LockerEventDispatcher {
            // The timer callback needs the dispatcher, which needs the timer; lateinit breaks the
            // cycle and is assigned before the timer can fire.
            lateinit var handler: LockerEventDispatcher
            // suspends the dispatcher when the time runs out
            val timer = CountdownController(
                20 * 1000L,
                1000L
            ) { handler.suspend() }

            val newDispatcher =
                LockerEventDispatcher(onCompletedAction, onStartAction, onStopAction, timer)
            handler = newDispatcher

            return newDispatcher
        }

    }

}
