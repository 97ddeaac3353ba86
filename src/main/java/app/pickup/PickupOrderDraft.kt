/*
 * Flattens a pickup order into plain fields and rebuilds it. The secondary constructor reads
 * either order subtype into strings, ids and flags, and toPickupOrder turns them back, choosing
 * the subtype by the model string. The web view, URL action and texts are stored as raw strings
 * and rewrapped on the way back. The locker list is not stored here, so the caller must supply it.
 * Fields filled for one subtype stay null for the other, so a rebuild throws if a record lacks
 * what its subtype needs.
 */
package app.pickup

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.locker.SydatixLocker
import vallarel.sdk.domain.entities.locker.SydatixUnlockData
import vallarel.sdk.domain.entities.section.item.PickupOrder
import vallarel.sdk.domain.entities.section.item.PickupOrderCleveron
import vallarel.sdk.domain.entities.section.item.PickupOrderSydaTix
import vallarel.sdk.router.GoToCleveronLocker
import vallarel.sdk.router.GoToSydatixLocker
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.GoToWebView

/**
 * Flat fields for one order; sectionId links it to its section, and id starts at 0 when the record
 * is built from an order.
 */
class PickupOrderDraft(
    val id: Long,
    val model: String,
    val sectionId: String,
    val orderId: Long,
    val shipmentId: Long,
    val pointName: String,
    val nameOfFirstLineItem: String,
    val numberOfMoreItems: Int,
    val pointAddress: String,
    val expiration: String,
    val box: String,
    val helpRouteKey: String?,
    val isShareEnabled: Boolean,
    val isPickupOwner: Boolean,
    val shareCTA: String?,
    val ctaLabel: String,
    val orderTypeLabel: String,
    val deadLineLabel: String,
    val lockerPin: String?,
    val pointNameUrlAction: String?,
    val sydatixUnlockDataCarrierName: String?,
    val sydatixUnlockDataSpId: String?,
    val sydatixUnlockDataName: String?,
    val sydatixUnlockDataOpenData: String?,
    val texts: String?,
) {
    /**
     * Texts are stored as a single string with rows separated by `"|-"`;
     * null when there are none.
     */
    private companion object TextParser {
        /**
         * Example: "A|-|-B" splits to "A", "" and "B", and the blank row is dropped, giving two
         * JustText rows. A null or blank string gives null, not an empty list.
         */
        private fun parseTexts(textsString: String?): List<ProgressiveText>? =
            textsString?.takeIf(CharSequence::isNotBlank)?.split("|-")
                ?.mapNotNull { line ->
                    line.orNullIfBlank()?.let {
                        JustText(text = it)
                    }
                }

        /**
         * Each text keeps only its plain value, so any ProgressiveText comes back as JustText. An
         * empty list becomes "", which parseTexts reads as null. A text that itself contains "|-"
         * comes back as two rows.
         */
        private fun formatTexts(texts: List<ProgressiveText>?): String? =
            texts?.joinToString("|-") { it.text.value }
    }

    /** Any model other than "cleveron" is built as a SydaTix order. */
    fun toPickupOrder(sydatixLockers: List<SydatixLocker>): PickupOrder {
        // Only a URL action is stored, so the action is rebuilt as GoToUrl or left null.
        val action = pointNameUrlAction?.let(::GoToUrl)
        // helpRouteKey holds the web view URL. If it is null, or if WebUrl.parse yields null, the
        // order has no web view.
        val webView = helpRouteKey?.let { WebUrl.parse(it) }?.let(::GoToWebView)
        val progressiveTexts = parseTexts(texts)
        // In both branches the three labels must be non-blank, or the !! throws. The first branch
        // also needs a non-null lockerPin. The other branch accepts a missing or blank pin as null
        // but needs all four unlock fields, which the secondary constructor fills only for that
        // subtype. Several arguments are fixed false or null whatever the stored fields hold.
        return when (model) {
            "cleveron" -> PickupOrderCleveron(
                GoToCleveronLocker,
                orderId,
                shipmentId,
                pointName,
                null,
                pointAddress,
                expiration,
                box,
                webView,
                false,
                isPickupOwner,
                null,
                ctaLabel.orNullIfBlank()!!.value,
                orderTypeLabel.orNullIfBlank()!!.value,
                deadLineLabel.orNullIfBlank()!!.value,
                null,
                null,
                NonBlankString(lockerPin!!).value,
                action,
                null,
                progressiveTexts,
            )

            else -> PickupOrderSydaTix(
                GoToSydatixLocker,
                orderId,
                shipmentId,
                pointName,
                null,
                pointAddress,
                expiration,
                box,
                webView,
                false,
                isPickupOwner,
                null,
                ctaLabel.orNullIfBlank()!!.value,
                orderTypeLabel.orNullIfBlank()!!.value,
                deadLineLabel.orNullIfBlank()!!.value,
                null,
                null,
                lockerPin.orNullIfBlank()?.value,
                action,
                null,
                progressiveTexts,
                SydatixUnlockData(
                    carrierName = sydatixUnlockDataCarrierName!!,
                    spId = sydatixUnlockDataSpId!!,
                    name = sydatixUnlockDataName!!,
                    openData = sydatixUnlockDataOpenData!!,
                    sydatixLockers = sydatixLockers,
                ),
            )
        }
    }

    /**
     * Only the two order subtypes are accepted; any other throws IllegalArgumentException. The
     * share fields, first item name and item count are given fixed defaults here and are never
     * read by toPickupOrder. Any action other than GoToUrl is dropped, and isPickupOwner takes
     * isCollected.
     */
    constructor(sectionId: String, homePickupOrder: PickupOrder) : this(
        id = 0,
        model = when (homePickupOrder) {
            is PickupOrderCleveron -> "cleveron"
            is PickupOrderSydaTix -> "sydatix"
            else -> throw IllegalArgumentException("Unknown pickup order type: $homePickupOrder")
        },
        sectionId = sectionId,
        orderId = homePickupOrder.fromTime,
        shipmentId = homePickupOrder.toTime,
        pointName = homePickupOrder.pointName,
        pointAddress = homePickupOrder.pointAddress,
        expiration = homePickupOrder.expiration,
        box = homePickupOrder.box,
        shareCTA = null,
        nameOfFirstLineItem = "",
        numberOfMoreItems = 0,
        helpRouteKey = (homePickupOrder.webView)?.url?.value,
        isShareEnabled = false,
        isPickupOwner = homePickupOrder.isCollected,
        ctaLabel = homePickupOrder.ctaLabel,
        orderTypeLabel = homePickupOrder.orderTypeLabel,
        deadLineLabel = homePickupOrder.deadLineLabel,
        lockerPin = homePickupOrder.lockerPin,
        pointNameUrlAction = when (val actionField =
            homePickupOrder.action) {
            is GoToUrl -> actionField.url
            else -> null
        },
        sydatixUnlockDataCarrierName = (homePickupOrder as? PickupOrderSydaTix)?.sydatixUnlockData?.carrierName,
        sydatixUnlockDataSpId = (homePickupOrder as? PickupOrderSydaTix)?.sydatixUnlockData?.spId,
        sydatixUnlockDataName = (homePickupOrder as? PickupOrderSydaTix)?.sydatixUnlockData?.name,
        sydatixUnlockDataOpenData = (homePickupOrder as? PickupOrderSydaTix)?.sydatixUnlockData?.openData,
        texts = formatTexts(homePickupOrder.progressiveTexts)
    )
}
