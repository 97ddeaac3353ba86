/*
 * Holds a video's duration and selected position in milliseconds and formats them as minute:second
 * labels. The companion converts seek bar percentages to milliseconds and builds US-locale number
 * formats, so the decimal separator is always a point.
 */
package video.thumbnail2

import util.KeyValuePair
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

data class UserVideoThumbnailUiItem(
    val durationMillis: Long,
    val selectionMillis: Long
) {
    companion object {
        fun percentToMillis(
            seekBarPercentage: Float,
            duration: Long
        ): Long {
            // Example: 25% of 200000 ms is 0.25 * 200000 = 50000 ms.
            return ((seekBarPercentage / 100) * duration).toLong()
        }

        private fun toMinutesAndSeconds(
            milliseconds: Long
        ): KeyValuePair<String, String> {
            // Minutes are not padded or capped at 59: 3725000 ms gives 62 minutes and 5 seconds,
            // shown as 62:05.
            val minutes = (milliseconds / 1000 / 60).toString()
            // whole seconds, truncated like the minutes
            val seconds = createDecimalFormat("00").format(milliseconds / 1000 % 60).toString()
            return KeyValuePair(minutes, seconds)
        }

        private fun joinMinutesSeconds(
            minutes: String,
            seconds: String
        ): String {
            return "$minutes:$seconds"
        }

        private fun createDecimalFormat(pattern: String): DecimalFormat {
            return (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
                applyPattern(pattern)
            }
        }

        /**
         * Example: 1234 ms becomes 1.234, formatted with two fraction digits as 01.23.
         */
        fun formatSeconds(milliseconds: Long): String =
            createDecimalFormat("00.00").format(milliseconds / 1000.0).toString()
    }

    val durationLabel: String
        get() = toMinutesAndSeconds(durationMillis).run {
            "/" + joinMinutesSeconds(first, second)
        }

    val selectionLabel: String
        get() = toMinutesAndSeconds(selectionMillis).run {
            joinMinutesSeconds(first, second)
        }
}
