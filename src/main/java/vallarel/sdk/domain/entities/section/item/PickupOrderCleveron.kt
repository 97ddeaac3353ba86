package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.Cta
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.locker.LockerConfirmation
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey

/**
 * Represents a Cleveron pickup order.
 *
 * @param action Route key of this order.
 * @param fromTime Start time.
 * @param toTime End time.
 * @param pointName Name of the pickup point.
 * @param itemsPreview Preview of items in the pickup order.
 * @param pointAddress Address of the pickup point.
 * @param expiration Expiration date text.
 * @param box Pickup box text.
 * @param webView Optional [GoToWebView] content related to the pickup order.
 * @param isReady Whether the package is ready for pickup.
 * @param isCollected Whether this order was already collected.
 * @param statusLabel Status label for this order.
 * @param ctaLabel Label of the CTA button for this order.
 * @param orderTypeLabel Type label text of this order.
 * @param deadLineLabel Deadline label text of this order.
 * @param cta CTA for this order.
 * @param confirmation Optional locker confirmation.
 * @param lockerPin Locker PIN of this order.
 * @param clickAction An optional [Action] related to the pickup order.
 * @param image An optional [ThemedUrlImage] related to the Cleveron pickup order.
 * @param progressiveTexts An optional [List] of [ProgressiveText] objects related to the pickup order.
 */
class PickupOrderCleveron(
    action: RouteKey,
    fromTime: Long,
    toTime: Long,
    pointName: String,
    itemsPreview: ItemsPreview?,
    pointAddress: String,
    expiration: String,
    box: String,
    webView: GoToWebView?,
    isReady: Boolean,
    isCollected: Boolean,
    statusLabel: String?,
    ctaLabel: String,
    orderTypeLabel: String,
    deadLineLabel: String,
    cta: Cta?,
    confirmation: LockerConfirmation?,
    override val lockerPin: String,
    clickAction: Action? = null,
    image: ThemedUrlImage? = null,
    progressiveTexts: List<ProgressiveText>? = null
) : PickupOrder(
    action,
    fromTime,
    toTime,
    pointName,
    itemsPreview,
    pointAddress,
    expiration,
    box,
    webView,
    isReady,
    isCollected,
    statusLabel,
    ctaLabel,
    orderTypeLabel,
    deadLineLabel,
    cta,
    confirmation,
    lockerPin,
    clickAction,
    image,
    progressiveTexts
) {

    /**
     * Equality requires both sides to be PickupOrderCleveron, so a plain PickupOrder never equals
     * a Cleveron here. The base comparison still runs first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickupOrderCleveron) return false
        if (!super.equals(other)) return false

        // The base equals already compares lockerPin through nullableValuesEqual. This repeats the
        // check for the non-null override.
        return NonBlankString.valuesEqual(lockerPin, other.lockerPin)
    }

    /**
     * Adds the PIN hash to the base hash, which already includes it. Equal objects still get equal
     * hashes.
     */
    override fun hashCode(): Int = super.hashCode() + NonBlankString.hashCodeOf(lockerPin)

    override fun describeContents() = 0

    /**
     * The layout matches PickupOrder's except for lockerPin, which is written with no presence
     * marker because it can't be null here. That makes the two parcel formats incompatible, so
     * each must be read with its own CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeLong(fromTime)
        dest.writeLong(toTime)
        dest.writeString(pointName)
        when (val preview = itemsPreview) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                preview.writeToParcel(dest, flags)
            }
        }
        dest.writeString(pointAddress)
        dest.writeString(expiration)
        dest.writeString(box)
        when (val view = webView) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                view.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isReady) 1 else 0)
        dest.writeInt(if (isCollected) 1 else 0)
        when (val label = statusLabel) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                NonBlankString.writeStringToParcel(label, dest, flags)
            }
        }
        NonBlankString.writeStringToParcel(ctaLabel, dest, flags)
        NonBlankString.writeStringToParcel(orderTypeLabel, dest, flags)
        NonBlankString.writeStringToParcel(deadLineLabel, dest, flags)
        when (val orderCta = cta) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                orderCta.writeToParcel(dest, flags)
            }
        }
        when (val lockerConfirmation = confirmation) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                lockerConfirmation.writeToParcel(dest, flags)
            }
        }
        // There is no 0/1 marker before the PIN, unlike the base class. The matching read in
        // createFromParcel therefore reads it directly.
        NonBlankString.writeStringToParcel(lockerPin, dest, flags)
        dest.writeParcelable(clickAction, flags)
        when (val orderImage = image) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                orderImage.writeToParcel(dest, flags)
            }
        }
        // The list is written as a presence marker, then its size, then each element. An empty
        // list writes 1 and 0.
        when (val texts = progressiveTexts) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(texts.size)
                texts.forEach {
                    dest.writeParcelable(it, flags)
                }
            }
        }
    }

    /**
     * The read order must mirror writeToParcel field for field, including the unmarked lockerPin.
     */
    companion object CREATOR : Parcelable.Creator<PickupOrderCleveron> {
        override fun createFromParcel(parcel: Parcel) = PickupOrderCleveron(
            parcel.readParcelable<RouteKey>(PickupOrderCleveron::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            when {
                // A 0 marker means the value was absent, and any other value means it follows in
                // the parcel.
                parcel.readInt() == 0 -> null
                else -> ItemsPreview.CREATOR.createFromParcel(parcel)
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            when {
                parcel.readInt() == 0 -> null
                else -> GoToWebView.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            when {
                parcel.readInt() == 0 -> null
                else -> NonBlankString.CREATOR.createFromParcel(parcel).value
            },
            NonBlankString.CREATOR.createFromParcel(parcel).value,
            NonBlankString.CREATOR.createFromParcel(parcel).value,
            NonBlankString.CREATOR.createFromParcel(parcel).value,
            when {
                parcel.readInt() == 0 -> null
                else -> Cta.CREATOR.createFromParcel(parcel)
            },
            when {
                parcel.readInt() == 0 -> null
                else -> LockerConfirmation.CREATOR.createFromParcel(parcel)
            },
            NonBlankString.CREATOR.createFromParcel(parcel).value,
            parcel.readParcelable(PickupOrderCleveron::class.java.classLoader),
            when {
                parcel.readInt() == 0 -> null
                else -> ThemedUrlImage.CREATOR.createFromParcel(parcel)
            },
            when {
                parcel.readInt() == 0 -> null
                else -> {
                    // The element count comes from the size written just before the items.
                    parcel.readInt().let { size ->
                        ArrayList<ProgressiveText>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable<ProgressiveText>(PickupOrderCleveron::class.java.classLoader)!!)
                            }
                        }
                    }
                }
            }
        )

        /**
         * Creates an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<PickupOrderCleveron?> = arrayOfNulls(size)
    }
}
