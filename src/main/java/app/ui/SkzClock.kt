package app.ui

import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The app's wall clock: the current time in epoch milliseconds, and the time passed since an
 * earlier reading of it.
 */
class SkzClock @Inject constructor() {

    fun now(): Long = System.currentTimeMillis()

    /** Time from [since] (epoch milliseconds) until now, in [unit], rounded down. */
    fun elapsed(since: Long, unit: TimeUnit): Long = unit.convert(now() - since, TimeUnit.MILLISECONDS)
}
