package ui.suborder

import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * The footer lines of a suborder card (SubOrderPreviewFooter's item texts, in order).
 */
data class SuborderFooter(
    val texts: List<ProgressiveText>,
)
