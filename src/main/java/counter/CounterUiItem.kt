package counter

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import vallarel.sdk.domain.entities.common.ExpiresAt
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * A countdown shown on a card: a description (its label), the timer text and the themed colour
 * the text is drawn in.
 */
data class CounterUiItem(
    val description: String,
    val timerText: String,
    val color: ThemedHexColor,
) {
    val label: String get() = description
    val text: String get() = timerText
    val textColor: ThemedHexColor get() = color

    companion object {
        /**
         * The counter of an expiry: a label alone is shown as the counter's text; a timestamp
         * gives the label as description and the time left until it (hours:minutes:seconds,
         * zero once passed, empty when the timestamp does not parse) as the timer text.
         */
        fun fromExpiresAt(expiresAt: ExpiresAt, now: Instant = Clock.System.now()): CounterUiItem = when (expiresAt) {
            is ExpiresAt.Label -> CounterUiItem("", expiresAt.label.plainText, expiresAt.label.color)
            is ExpiresAt.TimestampWithLabel -> CounterUiItem(
                expiresAt.label.plainText,
                runCatching { Instant.parse(expiresAt.expiresAt.value) }.getOrNull()?.let { end ->
                    val seconds = (end - now).inWholeSeconds.coerceAtLeast(0)
                    "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
                } ?: "",
                expiresAt.label.color,
            )
        }
    }
}
