package u40

import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * One element of the header's info row: a label, or the dot drawn between two labels.
 */
sealed interface HeaderInfoUiItem {
    data class Text(val text: ProgressiveText) : HeaderInfoUiItem

    data object Gap : HeaderInfoUiItem
}
