/*
 * UI model for one line item's additional services: header, service rows, footer note and buttons.
 */
package app.ui.additionalservices

import vallarel.sdk.domain.entities.cart.FooterNote

data class AdditionsServiceUiItem(
    val lineItemId: Long,
    val headerUiItem: ServiceHeaderUiItem,
    val servicesUiItem: List<ServiceUiItem>,
    val footerNote: FooterNote,
    val footerUiItem: ServiceFooterUiItem
)
