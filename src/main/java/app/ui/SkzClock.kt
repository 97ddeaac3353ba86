package app.ui

import api.ClockSource
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The app's wall clock: the current time in epoch milliseconds, and the time passed since an
 * earlier reading of it. As a ClockSource it is the app's system clock (LoggerModule binds it).
 */
class SkzClock @Inject constructor() : ClockSource {

    override val timestamp: Long get() = now()

    fun now(): Long = System.currentTimeMillis()

    /** Time from [since] (epoch milliseconds) until now, in [unit], rounded down. */
    fun elapsed(since: Long, unit: TimeUnit): Long = unit.convert(now() - since, TimeUnit.MILLISECONDS)
}
