package vallarel.sdk.domain.entities.common

import formatting.FormattingRange

/**
 * Provides specialized formatting for a specific range in the text, [FormattingRange]
 *
 * @property range the specific [FormattingRange] to be modified with formatting.
 */
interface RangeFormatting : TextFormatting {
    val range: FormattingRange
}
