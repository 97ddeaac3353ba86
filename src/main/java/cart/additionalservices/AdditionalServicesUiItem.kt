/*
 * Describes the whole card: its title, its service rows, and whether the show-more button appears.
 */
package cart.additionalservices

import vallarel.sdk.domain.entities.common.NonBlankString

data class AdditionalServicesUiItem(
    val title: NonBlankString,
    val items: List<AdditionalServiceUiItem>,
    val showMore: Boolean,
)
