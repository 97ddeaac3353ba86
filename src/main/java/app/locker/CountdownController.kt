package app.locker

import android.os.CountDownTimer

/**
 * Countdown timer that calls onFinishCallback when it completes.
 */
class CountdownController(
    durationMillis: Long,
    intervalMillis: Long,
    private val onFinishCallback: () -> Unit,
) : Timer2 {
    /**
     * Ticks are ignored; only completion after durationMillis triggers onFinishCallback.
     */
    private val timer = object : CountDownTimer(durationMillis, intervalMillis) {
        override fun onTick(millisUntilFinished: Long) {
            // no callback to be called
        }

        override fun onFinish() {
            onFinishCallback()
        }
    }

    override fun start() {
        timer.start()
    }

    /**
     * After cancel, onFinishCallback is not called.
     */
    override fun cancel() {
        timer.cancel()
    }
}
