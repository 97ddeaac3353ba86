package vallarel.sdk.domain.entities.common

import app.domain.util.FormattingRange

/**
 * Provides specialized formatting for a specific range in the text, [FormattingRange]
 *
 * @property range the specific [FormattingRange] to be modified with formatting.
 */
sealed interface RangeFormatting : TextFormatting {
    val range: FormattingRange
}
