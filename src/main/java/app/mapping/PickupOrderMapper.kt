package app.mapping

import mapping.mapList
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
 * Maps a section item to a locker pickup order, choosing the subtype by the locker model. Returns
 * null for an unknown or missing model, and also when the cta text, the order type text or the
 * deadline label is null or blank, because each `?: return null` exits the whole function.
 */
internal fun RestContentSectionItem.toPickupOrder(): PickupOrder? {
    val attrs = attributes ?: return null
    // A missing order id becomes -1 rather than failing the mapping, so a pickup order can carry
    // -1 as its id.
    val purchaseId = attrs.orderId ?: -1L

    // Only "sydatix_infinity" and "cleveron" produce an order. Any other value, or null
    // attributes, falls through to null.
    return when (attrs.model) {
        "sydatix_infinity" -> PickupOrderSydaTix(
            action = GoToSydatixLocker,
            fromTime = purchaseId,
            toTime = attrs.ecommerceShipmentId ?: -1L,
            pointName = attrs.vallarelPointInfo?.locker ?: "",
            itemsPreview = attrs.itemsPreview?.toItemsPreview(),
            pointAddress = attrs.vallarelPointInfo?.streetName ?: "",
            expiration = attrs.expiresAt ?: "",
            box = attrs.lockerNumber ?: "",
            webView = WebUrl.parseOrNull(attrs.helpUrl)?.let { GoToWebView(url = it) },
            isReady = attrs.sharingEnabled ?: false,
            isCollected = attrs.owner ?: false,
            statusLabel = attrs.shareCtaText.orNullIfBlank()?.value,
            ctaLabel = attrs.ctaText.orNullIfBlank()?.value ?: return null,
            orderTypeLabel = attrs.orderTypeText.orNullIfBlank()?.value ?: return null,
            deadLineLabel = attrs.vallarelPointInfo?.deadlineLabelText.orNullIfBlank()?.value ?: return null,
            cta = attrs.auxiliaryCta?.toCta(),
            confirmation = attrs.confirmActions?.toLockerConfirmation(),
            lockerPin = attrs.unlockPin.orNullIfBlank()?.value,
            clickAction = attrs.vallarelPointInfo?.lockerNameAction?.toAction(),
            image = attrs.icon?.toThemedUrlImage(),
            progressiveTexts = attrs.texts?.mapList { it?.toProgressiveText() },
            sydatixUnlockData = attrs.unlockData?.firstOrNull()?.toSydatixUnlockData()
                ?: SydatixUnlockData.getEmpty(),
        )

        // Unlike the Sydatix branch, a Cleveron order also requires a non-blank unlock pin, or the
        // whole order is dropped.
        "cleveron" -> PickupOrderCleveron(
            action = GoToCleveronLocker,
            fromTime = purchaseId,
            toTime = attrs.ecommerceShipmentId ?: -1L,
            pointName = attrs.vallarelPointInfo?.locker ?: "",
            itemsPreview = attrs.itemsPreview?.toItemsPreview(),
            pointAddress = attrs.vallarelPointInfo?.streetName ?: "",
            expiration = attrs.expiresAt ?: "",
            box = attrs.lockerNumber ?: "",
            webView = WebUrl.parseOrNull(attrs.helpUrl)?.let { GoToWebView(url = it) },
            isReady = attrs.sharingEnabled ?: false,
            isCollected = attrs.owner ?: false,
            statusLabel = attrs.shareCtaText.orNullIfBlank()?.value,
            ctaLabel = attrs.ctaText.orNullIfBlank()?.value ?: return null,
            orderTypeLabel = attrs.orderTypeText.orNullIfBlank()?.value ?: return null,
            deadLineLabel = attrs.vallarelPointInfo?.deadlineLabelText.orNullIfBlank()?.value ?: return null,
            cta = attrs.auxiliaryCta?.toCta(),
            confirmation = attrs.confirmActions?.toLockerConfirmation(),
            lockerPin = attrs.unlockPin.orNullIfBlank()?.value ?: return null,
            clickAction = attrs.vallarelPointInfo?.lockerNameAction?.toAction(),
            image = attrs.icon?.toThemedUrlImage(),
            progressiveTexts = attrs.texts?.mapList { it?.toProgressiveText() },
        )

        else -> null
    }
}
