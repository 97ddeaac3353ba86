package app.mapping

import app.common.isNotNullOrBlank
import app.common.mapList
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toSydatixUnlockData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.locker.SydatixUnlockData
import vallarel.sdk.domain.entities.section.item.PickupOrder
import vallarel.sdk.domain.entities.section.item.PickupOrderCleveron
import vallarel.sdk.domain.entities.section.item.PickupOrderSydaTix
import vallarel.sdk.router.GoToCleveronLocker
import vallarel.sdk.router.GoToSydatixLocker
import vallarel.sdk.router.GoToWebView

/**
 * Maps a section item to a locker pickup order, choosing the subtype by lockerType. Returns null
 * for an unknown or missing lockerType, and also when returnCode, lockerCode or the deadline label
 * is null or blank, because each `?: return null` exits the whole function.
 */
internal fun RestContentSectionItem.toPickupOrder(): PickupOrder? {
    val attrs = attributes
    // A missing purchaseId becomes -1 rather than failing the mapping, so a pickup order can carry
    // -1 as its id.
    val purchaseId = attrs?.purchaseId ?: -1L

    // Only "sydatix_infinity" and "cleveron" produce an order. Any other value, or null
    // attributes, falls through to null.
    return when (attrs?.lockerType) {
        "sydatix_infinity" -> PickupOrderSydaTix(
            route = GoToSydatixLocker,
            purchaseId = purchaseId,
            purchaseItemId = attrs?.purchaseItemId ?: -1L,
            personName = attrs?.vallarelPointInfo?.locker ?: "",
            itemsPreview = attrs?.itemsPreview?.toItemsPreview(),
            street = attrs?.vallarelPointInfo?.streetName ?: "",
            city = attrs?.city ?: "",
            zipCode = attrs?.zipCode ?: "",
            webUrl = WebUrl.parseOrNull(attrs?.webUrl)?.let { GoToWebView(url = it) },
            requiresExternalPayment = attrs?.requiresExternalPayment ?: false,
            requiresSign = attrs?.requiresSign ?: false,
            description = attrs?.description?.orNullIfBlank(),
            returnCode = attrs?.returnCode?.orNullIfBlank() ?: return null,
            lockerCode = attrs?.lockerCode?.orNullIfBlank() ?: return null,
            deliveryDeadlineMessage = attrs?.vallarelPointInfo?.deadlineLabelText?.orNullIfBlank() ?: return null,
            actionButton = attrs?.actionButton?.toCta(),
            penalty = attrs?.pickupOrderConfirmation?.toLockerConfirmation(),
            locationPassword = attrs?.locationPassword?.orNullIfBlank(),
            title = attrs?.vallarelPointInfo?.lockerNameAction?.toAction(),
            icon = attrs?.icon?.toThemedUrlImage(),
            infoItems = attrs?.infoItems?.mapList { it.toProgressiveText() },
            unlockData = attrs?.unlockData?.firstOrNull()?.toSydatixUnlockData()
                ?: SydatixUnlockData.FACTORY.empty,
        )

        "cleveron" -> PickupOrderCleveron(
            route = GoToCleveronLocker,
            purchaseId = purchaseId,
            purchaseItemId = attrs?.purchaseItemId ?: -1L,
            personName = attrs?.vallarelPointInfo?.locker ?: "",
            itemsPreview = attrs?.itemsPreview?.toItemsPreview(),
            street = attrs?.vallarelPointInfo?.streetName ?: "",
            city = attrs?.city ?: "",
            zipCode = attrs?.zipCode ?: "",
            webUrl = if (attrs?.webUrl.isNotNullOrBlank()) {
                // This branch runs only when webUrl is non-blank, and parsing can still yield
                // null. The Sydatix branch passes webUrl to parseOrNull with no blank check first.
                WebUrl.parseOrNull(attrs?.webUrl)?.let { GoToWebView(url = it) }
            } else {
                // Unlike the Sydatix branch, a Cleveron order also requires a non-blank
                // locationPassword, or the whole order is dropped.
                null
            },
            requiresExternalPayment = attrs?.requiresExternalPayment ?: false,
            requiresSign = attrs?.requiresSign ?: false,
            description = attrs?.description?.orNullIfBlank(),
            returnCode = attrs?.returnCode?.orNullIfBlank() ?: return null,
            lockerCode = attrs?.lockerCode?.orNullIfBlank() ?: return null,
            deliveryDeadlineMessage = attrs?.vallarelPointInfo?.deadlineLabelText?.orNullIfBlank() ?: return null,
            actionButton = attrs?.actionButton?.toCta(),
            penalty = attrs?.pickupOrderConfirmation?.toLockerConfirmation(),
            locationPassword = attrs?.locationPassword?.orNullIfBlank() ?: return null,
            title = attrs?.vallarelPointInfo?.lockerNameAction?.toAction(),
            icon = attrs?.icon?.toThemedUrlImage(),
            infoItems = attrs?.infoItems?.mapList { it.toProgressiveText() },
        )

        else -> null
    }
}
