/*
 * Converts an SDK AdditionalServices entity into its UI model. The header takes the image, title
 * and subtitle. Each Service becomes one row, and the footer takes both buttons.
 */
package app.ui.additionalservices

import vallarel.sdk.domain.entities.sku.AdditionalServices
import vallarel.sdk.domain.entities.sku.Service

fun AdditionalServices.toAdditionalServicesUiItem(): AdditionsServiceUiItem {
  return AdditionsServiceUiItem(
      lineItemId = lineItemId,
      headerUiItem = ServiceHeaderUiItem(image, title, subTitle),
      servicesUiItem = services.map { it.toServiceUiItem() },
      footerNote = footerNote,
      footerUiItem = ServiceFooterUiItem(primaryButton, secondaryButton)
  )
}

/**
 * Every row starts unchecked, whatever the Service holds.
 */
private fun Service.toServiceUiItem(): ServiceUiItem {
  return ServiceUiItem(
      id = id,
      title = title,
      subTitle = subTitle,
      isChecked = false
  )
}
