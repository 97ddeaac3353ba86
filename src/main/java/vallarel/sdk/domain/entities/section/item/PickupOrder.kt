/*
 * Models one pickup order shown as a content section item and moves it through an Android Parcel.
 * Equality compares the order field by field, routing the label and PIN strings through
 * NonBlankString helpers. hashCode mixes a subset of the compared fields, so equal orders still
 * hash alike. writeToParcel and CREATOR.createFromParcel share one fixed field order: every
 * nullable value except the click action is preceded by a 0/1 presence flag, and the reader
 * consumes the same flags in the same positions. Adding or reordering a field means changing both
 * methods together, and the Cleveron subclass's own pair as well.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.Cta
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.locker.LockerConfirmation
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey

/**
 * Represents a pickup order.
 *
 * @param action Route key of this order.
 * @param fromTime Start time.
 * @param toTime End time.
 * @param pointName Name of the pickup point.
 * @param itemsPreview Preview of items in the pickup order.
 * @param pointAddress Address of the pickup point.
 * @param expiration Expiration date text.
 * @param box Pickup box text.
 * @param webView Optional WebView content related to the pickup order.
 * @param isReady Whether the package is ready for pickup.
 * @param isCollected Whether this order was already collected.
 * @param statusLabel Status badge text of this order.
 * @param ctaLabel Label of the CTA button for this order.
 * @param orderTypeLabel Type label text of this order.
 * @param deadLineLabel Deadline label text of this order.
 * @param cta Optional CTA for this order.
 * @param confirmation Optional locker confirmation.
 * @param lockerPin Optional locker PIN.
 * @param clickAction An optional action related to the pickup order.
 * @param image An optional image related to the pickup order.
 * @param progressiveTexts An optional collection of [ProgressiveText] objects related to the pickup order.
 */
open class PickupOrder(
    override val action: RouteKey,
    open val fromTime: Long,
    open val toTime: Long,
    open val pointName: String,
    open val itemsPreview: ItemsPreview?,
    open val pointAddress: String,
    open val expiration: String,
    open val box: String,
    open val webView: GoToWebView?,
    open val isReady: Boolean,
    open val isCollected: Boolean,
    open val statusLabel: String?,
    open val ctaLabel: String,
    open val orderTypeLabel: String,
    open val deadLineLabel: String,
    open val cta: Cta?,
    open val confirmation: LockerConfirmation?,
    open val lockerPin: String?,
    open val clickAction: Action?,
    open val image: ThemedUrlImage?,
    open val progressiveTexts: List<ProgressiveText>?
) : ContentSectionItem {

    /**
     * Identity returns true at once, and anything that is not a PickupOrder, including null, is
     * unequal. itemsPreview is never compared, so two orders that differ only in their preview are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickupOrder) return false

        // Value types and nested entities use plain ==. The three label strings go through
        // NonBlankString.valuesEqual, and the two nullable strings go through nullableValuesEqual
        // below so that null is settled before that comparison.
        return action == other.action &&
                fromTime == other.fromTime &&
                toTime == other.toTime &&
                pointName == other.pointName &&
                webView == other.webView &&
                pointAddress == other.pointAddress &&
                expiration == other.expiration &&
                box == other.box &&
                isReady == other.isReady &&
                isCollected == other.isCollected &&
                nullableValuesEqual(statusLabel, other.statusLabel) &&
                NonBlankString.valuesEqual(ctaLabel, other.ctaLabel) &&
                NonBlankString.valuesEqual(orderTypeLabel, other.orderTypeLabel) &&
                NonBlankString.valuesEqual(deadLineLabel, other.deadLineLabel) &&
                cta == other.cta &&
                confirmation == other.confirmation &&
                nullableValuesEqual(lockerPin, other.lockerPin) &&
                clickAction == other.clickAction &&
                image == other.image &&
                progressiveTexts == other.progressiveTexts
    }

    /**
     * The standard 31-multiplier fold takes each step as 31 * result + next hash. With an action
     * hash of 1 and fromTime = 5, the second step gives 36. Absent nullable fields add 0.
     * clickAction, image and progressiveTexts are compared in equals but left out here, which
     * still keeps equal orders at equal hashes.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + fromTime.hashCode()
        result = 31 * result + toTime.hashCode()
        result = 31 * result + pointName.hashCode()
        result = 31 * result + pointAddress.hashCode()
        result = 31 * result + expiration.hashCode()
        result = 31 * result + box.hashCode()
        result = 31 * result + (webView?.hashCode() ?: 0)
        result = 31 * result + isReady.hashCode()
        result = 31 * result + isCollected.hashCode()
        // Strings are hashed through NonBlankString.hashCodeOf to pair with the
        // NonBlankString.valuesEqual comparison in equals.
        result = 31 * result + (statusLabel?.let { NonBlankString.hashCodeOf(it) } ?: 0)
        result = 31 * result + NonBlankString.hashCodeOf(ctaLabel)
        result = 31 * result + NonBlankString.hashCodeOf(orderTypeLabel)
        result = 31 * result + NonBlankString.hashCodeOf(deadLineLabel)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (confirmation?.hashCode() ?: 0)
        result = 31 * result + (lockerPin?.let { NonBlankString.hashCodeOf(it) } ?: 0)
        return result
    }

    /**
     * The value 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeLong(fromTime)
        dest.writeLong(toTime)
        dest.writeString(pointName)
        // Presence flag pattern: 0 for null, or 1 followed by the value. createFromParcel reads
        // the flag first to decide whether any payload follows.
        when (val preview = itemsPreview) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The nested value is written inline without a class name, so the reader must call
                // ItemsPreview.CREATOR directly instead of readParcelable.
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
        // Booleans travel as ints, and the reader maps any nonzero value to true.
        dest.writeInt(if (isReady) 1 else 0)
        dest.writeInt(if (isCollected) 1 else 0)
        when (val label = statusLabel) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // Strings written through the NonBlankString helper must be read back with
                // NonBlankString.CREATOR, not readString, or the parcel position goes out of step.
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
        when (val pin = lockerPin) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                NonBlankString.writeStringToParcel(pin, dest, flags)
            }
        }
        // There is no presence flag here because writeParcelable records a null itself, and the
        // reader's readParcelable returns null for it.
        dest.writeParcelable(clickAction, flags)
        when (val orderImage = image) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                orderImage.writeToParcel(dest, flags)
            }
        }
        when (val texts = progressiveTexts) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The size comes before the items so the reader knows how many entries to read.
                // Each item goes through writeParcelable, which stores its class name for
                // readParcelable. An empty list travels as flag 1 and size 0, which is distinct
                // from null.
                dest.writeInt(texts.size)
                texts.forEach {
                    dest.writeParcelable(it, flags)
                }
            }
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<PickupOrder> {
        /**
         * Kotlin evaluates arguments left to right, so the reads below consume the parcel in
         * exactly the order writeToParcel wrote it. Swapping two arguments shifts every later
         * read.
         */
        override fun createFromParcel(parcel: Parcel) = PickupOrder(
            parcel.readParcelable<RouteKey>(PickupOrder::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            when {
                // A flag of 0 yields null without reading further, and any other value means the
                // inline payload follows.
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
                // Optional strings are read back as a NonBlankString and then unwrapped to its
                // plain value.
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
            when {
                parcel.readInt() == 0 -> null
                else -> NonBlankString.CREATOR.createFromParcel(parcel).value
            },
            parcel.readParcelable(PickupOrder::class.java.classLoader),
            when {
                parcel.readInt() == 0 -> null
                else -> ThemedUrlImage.CREATOR.createFromParcel(parcel)
            },
            when {
                parcel.readInt() == 0 -> null
                else -> {
                    // For example, flag 1, then size 2, then two parcelables gives a two-entry
                    // list. A null entry makes the !! throw.
                    parcel.readInt().let { size ->
                        ArrayList<ProgressiveText>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable<ProgressiveText>(PickupOrder::class.java.classLoader)!!)
                            }
                        }
                    }
                }
            }
        )

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<PickupOrder?> = arrayOfNulls(size)
    }
}

/** Compares two optional non-blank strings; two missing values are equal. */
private fun nullableValuesEqual(first: String?, second: String?): Boolean = when {
    // For example, (null, null) is true, while (null, "A") and ("A", null) are false. Only two
    // present values reach NonBlankString.valuesEqual.
    first == null -> second == null
    second == null -> false
    else -> NonBlankString.valuesEqual(first, second)
}
