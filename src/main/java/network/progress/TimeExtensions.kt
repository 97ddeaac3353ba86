/*
 * Returns the time from a millisecond timestamp to the clock's timestamp, converted to seconds,
 * minutes or days.
 */
package network.progress

import api.ClockSource
import java.util.concurrent.TimeUnit

internal fun ClockSource.durationSince(lastUpdateInMillis: Long, timeUnit: TimeUnit) =
    timestamp.let { now ->
        now - lastUpdateInMillis
    }.let { difference ->
        when (timeUnit) {
            // Conversion truncates, so 90000 ms gives 90 seconds or 1 minute, and any other unit
            // gives 0.
            TimeUnit.SECONDS -> TimeUnit.MILLISECONDS.toSeconds(difference)
            TimeUnit.MINUTES -> TimeUnit.MILLISECONDS.toMinutes(difference)
            TimeUnit.DAYS -> TimeUnit.MILLISECONDS.toDays(difference)
            else -> 0L
        }
    }
