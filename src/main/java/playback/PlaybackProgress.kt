package playback

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Position and duration of the previewed video in milliseconds; the thumbnail screen shows the
 * position as its title and the duration as its description.
 */
data class PlaybackProgress(
    val duration: Long,
    val position: Long,
) {
    val title: String get() = formatPosition(position)
    val description: String get() = " / " + formatPosition(duration)

    companion object {
        /** Formats milliseconds as m:ss; an unknown (negative) time shows as 0:00. */
        fun formatPosition(position: Long): String {
            val ms = position.coerceAtLeast(0)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(ms)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
            return String.format(Locale.US, "%d:%02d", minutes, seconds)
        }

        /** Turns a slider position (0 to 100) into milliseconds of the given duration. */
        fun positionOf(position: Float, duration: Long): Long =
            (duration.coerceAtLeast(0) * (position / 100f)).toLong()
    }
}
