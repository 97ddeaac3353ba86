package gr.vallarel.ui.sku.vertical

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText

/** Title and explanation text of a variation */
internal data class VariationExplanationData(
    val title: NonBlankString,
    val explanation: ProgressiveText
)
