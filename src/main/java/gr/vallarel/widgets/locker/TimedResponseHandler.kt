/*
 * Waits for a single batch of data, bounded by a countdown timer. After start, the first data
 * received goes to onDataReceivedAction and cancels the timer. If the timer calls finish first,
 * onCompletedAction runs instead. The stopped flag shuts out both paths until start is called
 * again.
 */
package gr.vallarel.widgets.locker

import app.locker.CountdownController
import app.locker.Timer2

import org.json.JSONArray

class TimedResponseHandler(private val onCompletedAction: () -> Unit, private val onDataReceivedAction: (JSONArray) -> Unit, private val timer: Timer2) {
    private var stopped = false
    private var resultDelivered = false

    private fun onTimerFinished() {
        when {
            resultDelivered -> resultDelivered = false
            else -> onCompletedAction()
        }
    }

    fun onDataReceived(items: JSONArray) {
        when {
            // Data that arrives after stop, after finish or after a delivered result is dropped.
            stopped || resultDelivered -> {}
            else -> {
                onDataReceivedAction(items)
                resultDelivered = true
                stop()
            }
        }
    }

    fun finish() {
        when {
            // Only the first finish after start reaches onCompletedAction.
            stopped -> return
            else -> {
                stopped = true
                onTimerFinished()
            }
        }
    }

    fun start() {
        // Both flags are reset, so one handler can run again after a stop or finish.
        stopped = false
        resultDelivered = false
        timer.start()
    }

    fun stop() {
        stopped = true
        resultDelivered = false
        timer.cancel()
    }

    companion object TimedResponseHandlerFactory {
        fun create(onCompletedAction: () -> Unit, onDataReceivedAction: (JSONArray) -> Unit): TimedResponseHandler {
            // The timer's finish callback needs the handler, which in turn needs the timer.
            @Suppress("LateinitUsage") lateinit var handler : TimedResponseHandler
            val timer = CountdownController(8000L, 1000L, onFinishCallback = {handler.finish()})
            handler = TimedResponseHandler(onCompletedAction, onDataReceivedAction, timer)
            return handler
        }
    }
}
