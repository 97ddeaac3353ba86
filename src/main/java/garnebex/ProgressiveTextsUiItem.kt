package garnebex

import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Represents a list of [ProgressiveText]s that must be rendered in a specific style. To render the texts you can
 * use [ComposeView.setProgressiveText].
 *
 * @property texts a list of [ProgressiveText]s
 */
data class ProgressiveTextsUiItem(
    val texts: List<ProgressiveText>,
    val separator: CharSequence
) {
    /**
     * An empty list is rejected at construction, so every instance holds at least one text to
     * render.
     */
    init {
        if (texts.isEmpty()) {
            throw IllegalArgumentException(
                "ProgressiveTextUiItem must contain at least one GarneBex"
            )
        }
    }
}
