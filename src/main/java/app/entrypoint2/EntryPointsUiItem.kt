/*
 * Groups entry point UI items under an optional section title, keeping their order.
 */
package app.entrypoint2

import vallarel.sdk.domain.entities.common.ProgressiveText

data class EntryPointsUiItem(
    val title: ProgressiveText?,
    val items: List<EntryPointUiItem>,
)
