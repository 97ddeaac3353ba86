/*
 * One service row: id, both texts and whether it is checked.
 */
package app.ui.additionalservices

import vallarel.sdk.domain.entities.common.GarneBex

data class ServiceUiItem(
    val id: Long,
    val title: GarneBex,
    val subTitle: GarneBex,
    val isChecked: Boolean
)
