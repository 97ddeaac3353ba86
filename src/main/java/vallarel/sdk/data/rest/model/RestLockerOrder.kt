/*
 * Holds a locker pickup order as read from JSON, with every field nullable or defaulted so a
 * partial payload still parses, and turns it into the domain PickupOrder. toPickupOrder first
 * resolves the fields both locker kinds share, returning null when a required text is missing. It
 * then picks PickupOrderSydaTix or PickupOrderCleveron by the model string, pairing each with its
 * own router target. The JSON keys in the @JsonField names are read and written by
 * RestLockerOrder$$JsonObjectMapper.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.item.PickupOrder
import vallarel.sdk.domain.entities.section.item.PickupOrderCleveron
import vallarel.sdk.domain.entities.section.item.PickupOrderSydaTix
import vallarel.sdk.router.GoToCleveronLocker
import vallarel.sdk.router.GoToSydatixLocker
import vallarel.sdk.router.GoToWebView

@JsonObject
class RestLockerOrder : Parcelable {

    @JsonField(name = ["vallarel_point_info"])
    var vallarelPointInfo: VallarelPointInfo? = null

    @JsonField(name = ["unlock_pin"])
    var unlockPin: String? = null

    @JsonField(name = ["locker_number"])
    var lockerNumber: String? = null

    @JsonField(name = ["model"])
    var lockerModel: String? = null

    @JsonField(name = ["expires_at"])
    var expiresAt: String? = null

    @JsonField(name = ["cta_text"])
    var ctaText: String? = null

    @JsonField(name = ["order_type_text"])
    var orderTypeText: String? = null

    @JsonField(name = ["help_url"])
    var helpUrl: String? = null

    /**
     * Non-nullable with a false default, so a missing or null sharing_enabled key reads as false;
     * owner below follows the same rule.
     */
    @JsonField(name = ["sharing_enabled"])
    var sharingEnabled: Boolean = false

    @JsonField(name = ["share_cta_text"])
    var shareCtaText: String? = null

    @JsonField(name = ["confirm_actions"])
    var confirmActions: RestPickupOrderConfirmation? = null

    @JsonField(name = ["auxiliary_cta"])
    var auxiliaryCta: RestCta? = null

    @JsonField(name = ["ecommerce_shipment_id"])
    var ecommerceShipmentId: Long? = null

    /**
     * Only the first entry reaches the domain model; any further entries are kept here but ignored
     * by toPickupOrder.
     */
    @JsonField(name = ["unlock_data"])
    var unlockData: ArrayList<SydatixUnlockData>? = null

    @JsonField(name = ["order_id"])
    var orderId: Long? = null

    @JsonField(name = ["owner"])
    var owner: Boolean = false

    @JsonField(name = ["item_previews"])
    var itemPreviews: RestItemsPreview? = null

    /**
     * 0 declares that the parceled content holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<RestLockerOrder> {
        override fun createFromParcel(src: Parcel): RestLockerOrder {
            src.readInt()
            return RestLockerOrder()
        }

        override fun newArray(size: Int): Array<RestLockerOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestLockerOrder> = ParcelCreator()
    }

    /**
     * Returns null when cta_text, order_type_text or the point's deadline label is null or blank,
     * or when the model is neither "sydatix_infinity" nor "cleveron". Missing ids become -1 and
     * missing texts become "".
     */
    fun toPickupOrder(): PickupOrder? {
        val orderId = orderId ?: -1L
        val shipmentId = ecommerceShipmentId ?: -1L
        // With no point info, pointName and streetName both become "", but the deadline label
        // lookup below then returns null for the whole order, so a missing vallarel_point_info
        // never yields a PickupOrder.
        val pointName = vallarelPointInfo?.locker ?: ""
        val lockerNumber = lockerNumber ?: ""
        val expiresAt = expiresAt ?: ""
        val streetName = vallarelPointInfo?.streetName ?: ""
        val confirmActions = confirmActions?.toLockerConfirmation() ?: null
        if (ctaText == null || ctaText.orNullIfBlank() == null) return null
        // These early returns run before the model is checked, so both subtypes always receive a
        // non-blank cta, order type and deadline label; e.g. a cta_text of only spaces stops
        // conversion here even for a known model.
        val cta = ctaText.orNullIfBlank()?.value ?: return null
        val orderType = orderTypeText.orNullIfBlank()?.value ?: return null
        val deadlineLabel = vallarelPointInfo?.deadlineLabelText.orNullIfBlank()?.value ?: return null
        // Unlike the texts above, a missing auxiliary CTA does not reject the order; it is passed
        // on as null.
        val auxiliaryCta = auxiliaryCta?.toCta()

        // Matching is exact and case-sensitive, so "Cleveron" or a null model falls through to the
        // final null.
        when (lockerModel) {

            "sydatix_infinity" -> {

                // For SydaTix the unlock pin may be absent, and only the first unlock_data entry
                // is used, falling back to SydatixUnlockData.empty when the list is null or empty.
                return PickupOrderSydaTix(
                    GoToSydatixLocker,
                    orderId,
                    shipmentId,
                    pointName,
                    itemPreviews?.toItemsPreview(),
                    streetName,
                    expiresAt,
                    lockerNumber,
                    WebUrl.parseOrNull(helpUrl)?.let { GoToWebView(it) },
                    sharingEnabled,
                    owner,
                    shareCtaText?.orNullIfBlank()?.value,
                    cta,
                    orderType,
                    deadlineLabel,
                    auxiliaryCta,
                    confirmActions,
                    unlockPin.orNullIfBlank()?.value,
                    sydatixUnlockData = unlockData?.firstOrNull()
                        ?.toSydatixUnlockData()
                        ?: vallarel.sdk.domain.entities.locker.SydatixUnlockData.getEmpty()
                )
            }

            "cleveron" -> {

                // Cleveron needs an unlock pin: a missing or blank unlock_pin makes the whole
                // function return null, while the SydaTix branch accepts a null pin.
                return PickupOrderCleveron(
                    GoToCleveronLocker,
                    orderId,
                    shipmentId,
                    pointName,
                    itemPreviews?.toItemsPreview(),
                    streetName,
                    expiresAt,
                    lockerNumber,
                    WebUrl.parseOrNull(helpUrl)?.let { GoToWebView(it) },
                    sharingEnabled,
                    owner,
                    shareCtaText?.orNullIfBlank()?.value,
                    cta,
                    orderType,
                    deadlineLabel,
                    auxiliaryCta,
                    confirmActions,
                    unlockPin.orNullIfBlank()?.value ?: return null
                )
            }
        }

        return null
    }
}
