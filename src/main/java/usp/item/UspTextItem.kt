package usp.item

import vallarel.sdk.domain.entities.common.ProgressiveText

/** The USP section's title line, shown above the USPs. */
data class UspTextItem(val text: ProgressiveText) : UspItem
