/*
 * Defines a pickup order that extends PickupOrder with Sydatix unlock data and flattens every
 * field into an Android Parcel so the object can cross component boundaries. Each property is
 * overridden and also passed to the PickupOrder constructor. writeToParcel emits the fields in
 * constructor order, putting an int presence flag ahead of most nullable values. The nested
 * PickupOrderSydaTixCreator, published as CREATOR, reads them back in exactly that order to
 * rebuild an equal instance.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.Cta
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.locker.LockerConfirmation
import vallarel.sdk.domain.entities.locker.SydatixUnlockData
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey

/**
 * Sydatix variant of PickupOrder that also carries sydatixUnlockData. That field is written last
 * to the parcel and read last in CREATOR, so the two field lists must stay in the same order.
 */
class PickupOrderSydaTix(
    override val action: RouteKey,
    override val fromTime: Long,
    override val toTime: Long,
    override val pointName: String,
    override val itemsPreview: ItemsPreview?,
    override val pointAddress: String,
    override val expiration: String,
    override val box: String,
    override val webView: GoToWebView?,
    override val isReady: Boolean,
    override val isCollected: Boolean,
    override val statusLabel: String?,
    override val ctaLabel: String,
    override val orderTypeLabel: String,
    override val deadLineLabel: String,
    override val cta: Cta?,
    override val confirmation: LockerConfirmation?,
    override val lockerPin: String?,
    override val clickAction: Action? = null,
    override val image: ThemedUrlImage? = null,
    override val progressiveTexts: List<ProgressiveText>? = null,
    val sydatixUnlockData: SydatixUnlockData,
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
    progressiveTexts,
) {

    /**
     * Returns 0, the Parcelable value meaning the written content holds no special objects such as
     * file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Every write here is matched by a read in PickupOrderSydaTixCreator in the same order.
     * Adding, removing or reordering a field on only one side shifts all later reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the concrete class name before the data, which lets
        // readParcelable in the creator rebuild the right Action subtype. Action is non-null, so
        // the creator asserts the result with !!.
        parcel.writeParcelable(action, flags)
        parcel.writeLong(fromTime)
        parcel.writeLong(toTime)
        parcel.writeString(pointName)
        // Nullable values are preceded by a presence flag (0 = absent, 1 = present)
        val itemsPreview = this.itemsPreview
        if (itemsPreview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline with no class header, so the reader must
            // call ItemsPreview.CREATOR directly at this position rather than use readParcelable.
            itemsPreview.writeToParcel(parcel, flags)
        }
        parcel.writeString(pointAddress)
        parcel.writeString(expiration)
        parcel.writeString(box)
        val webView = this.webView
        if (webView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            webView.writeToParcel(parcel, flags)
        }
        // Booleans are stored as ints. The creator treats any non-zero value as true, so 1 and 0
        // round-trip to true and false.
        parcel.writeInt(if (isReady) 1 else 0)
        parcel.writeInt(if (isCollected) 1 else 0)
        val statusLabel = this.statusLabel
        if (statusLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Labels go through NonBlankString's helper and are read back with
            // NonBlankString.CREATOR, then unwrapped with .value. The helper and that creator must
            // therefore agree on the layout.
            NonBlankString.writeStringToParcel(statusLabel, parcel, flags)
        }
        // ctaLabel, orderTypeLabel and deadLineLabel are non-null, so they carry no presence flag
        // and are read unconditionally.
        NonBlankString.writeStringToParcel(ctaLabel, parcel, flags)
        NonBlankString.writeStringToParcel(orderTypeLabel, parcel, flags)
        NonBlankString.writeStringToParcel(deadLineLabel, parcel, flags)
        val cta = this.cta
        if (cta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cta.writeToParcel(parcel, flags)
        }
        val confirmation = this.confirmation
        if (confirmation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            confirmation.writeToParcel(parcel, flags)
        }
        val lockerPin = this.lockerPin
        if (lockerPin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            NonBlankString.writeStringToParcel(lockerPin, parcel, flags)
        }
        // clickAction is nullable but gets no presence flag, because writeParcelable encodes null
        // itself and readParcelable then returns null.
        parcel.writeParcelable(clickAction, flags)
        val image = this.image
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        val progressiveTexts = this.progressiveTexts
        if (progressiveTexts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as a count followed by each element. For example, two texts give
            // flag 1, size 2, then two class-tagged entries. An empty list gives flag 1 and size 0
            // and reads back as an empty list, not null.
            parcel.writeInt(progressiveTexts.size)
            for (text in progressiveTexts) {
                parcel.writeParcelable(text, flags)
            }
        }
        // sydatixUnlockData is non-null and written inline with no flag or class tag, so it is
        // read with SydatixUnlockData.CREATOR.
        sydatixUnlockData.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupOrderSydaTix> = PickupOrderSydaTixCreator()
    }

    class PickupOrderSydaTixCreator : Parcelable.Creator<PickupOrderSydaTix> {

        override fun createFromParcel(parcel: Parcel): PickupOrderSydaTix {
            // This class's loader is passed to every readParcelable call so the class names stored
            // by writeParcelable can be resolved.
            val classLoader = PickupOrderSydaTix::class.java.classLoader
            return PickupOrderSydaTix(
                action = parcel.readParcelable(classLoader)!!,
                fromTime = parcel.readLong(),
                toTime = parcel.readLong(),
                pointName = parcel.readString()!!,
                itemsPreview = if (parcel.readInt() == 0) null else ItemsPreview.CREATOR.createFromParcel(parcel),
                pointAddress = parcel.readString()!!,
                expiration = parcel.readString()!!,
                box = parcel.readString()!!,
                webView = if (parcel.readInt() == 0) null else GoToWebView.CREATOR.createFromParcel(parcel),
                isReady = parcel.readInt() != 0,
                isCollected = parcel.readInt() != 0,
                statusLabel = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel).value,
                ctaLabel = NonBlankString.CREATOR.createFromParcel(parcel).value,
                orderTypeLabel = NonBlankString.CREATOR.createFromParcel(parcel).value,
                deadLineLabel = NonBlankString.CREATOR.createFromParcel(parcel).value,
                cta = if (parcel.readInt() == 0) null else Cta.CREATOR.createFromParcel(parcel),
                confirmation = if (parcel.readInt() == 0) null else LockerConfirmation.CREATOR.createFromParcel(parcel),
                lockerPin = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel).value,
                clickAction = parcel.readParcelable(classLoader),
                image = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
                progressiveTexts = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The stored count sizes the list. Each element comes from readParcelable,
                    // which may return null, so the list is built with a nullable element type and
                    // then cast.
                    val size = parcel.readInt()
                    val texts = ArrayList<ProgressiveText?>(size)
                    for (i in 0 until size) {
                        texts.add(parcel.readParcelable(classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    texts as List<ProgressiveText>
                },
                sydatixUnlockData = SydatixUnlockData.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Backs the framework's creation of typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<PickupOrderSydaTix?> = arrayOfNulls(size)
    }
}
