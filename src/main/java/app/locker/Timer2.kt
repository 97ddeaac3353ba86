/*
 * Start and cancel contract, implemented by CountdownController around CountDownTimer.
 */
package app.locker

interface Timer2 {
    fun start()
    fun cancel()
}
