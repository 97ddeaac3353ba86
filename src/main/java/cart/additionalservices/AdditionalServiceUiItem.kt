/*
 * Carries one service row's display data: checkbox state, name, cost, an optional comment and the
 * link button labels.
 */
package cart.additionalservices

import vallarel.sdk.domain.entities.common.NonBlankString

data class AdditionalServiceUiItem(
    val selected: Boolean,
    val name: NonBlankString,
    val cost: NonBlankString,
    val comment: NonBlankString?,
    val linkButtonLabels: List<NonBlankString>,
)
