/*
 * Holds fixed dp sizes for the deals composables. Only the 16 dp start and end paddings and the 24
 * dp large spacing have getters.
 */
package ui.deals.compose

import androidx.compose.ui.unit.dp

object Dimens {
    private val spacingXSmall = 4.dp
    private val spacingSmall = 8.dp
    private val spacingLarge = 24.dp

    private val defaultPaddingStart = 16.dp
    private val defaultPaddingEnd = 16.dp

    fun getDefaultPaddingStart() = defaultPaddingStart
    fun getDefaultPaddingEnd() = defaultPaddingEnd
    fun getSpacingLarge() = spacingLarge
}
