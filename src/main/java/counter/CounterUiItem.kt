package counter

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
}
