/*
 * Models a modal of subscription explanations and parcels its eight fields in declaration order.
 * The nullable header and modalFooter and the required title go through writeParcelable, which
 * stores the class and handles null itself. Nested types are written with their own writeToParcel,
 * and the optional ones sit behind a 1/0 flag. CREATOR mirrors this sequence field by field, and
 * the constructor rejects an empty subscriptions list on both paths.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusBundlePromoParams

class PlusExplanationsModal(
    val header: ProgressiveText?,
    val title: ProgressiveText,
    val image: ThemedUrlImage,
    val description: PlusExplanationDescription,
    val subscriptions: List<PlusSubscription>,
    val subscriptionsExtra: PlusExplanationsSubscriptionsExtra?,
    val promoParams: PlusBundlePromoParams?,
    val modalFooter: ProgressiveText?,
) : Parcelable {
    init {
        // Because createFromParcel calls this constructor, a subscription count of 0 read back
        // throws here too.
        require(subscriptions.isNotEmpty()) { "Subscriptions list must not be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null header is written as a null marker, and readParcelable returns null for it, so no
        // separate flag is needed.
        dest.writeParcelable(header, flags)
        dest.writeParcelable(title, flags)
        image.writeToParcel(dest, flags)
        description.writeToParcel(dest, flags)
        // This is the count prefix, for example 2 followed by two subscription records, read back
        // by repeat(subSize).
        dest.writeInt(subscriptions.size)
        subscriptions.forEach { it.writeToParcel(dest, flags) }
        if (subscriptionsExtra != null) {
            dest.writeInt(1)
            subscriptionsExtra.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // promoParams uses the same 1/0 flag scheme as subscriptionsExtra, and the reader checks
        // its flag right after subscriptionsExtra's.
        if (promoParams != null) {
            dest.writeInt(1)
            promoParams.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(modalFooter, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusExplanationsModal> {
            override fun createFromParcel(parcel: Parcel): PlusExplanationsModal {
                val header = parcel.readParcelable<ProgressiveText>(PlusExplanationsModal::class.java.classLoader)
                // Title is the only required text in this class, and !! throws if the parcel
                // carried null in its slot.
                val title = parcel.readParcelable<ProgressiveText>(PlusExplanationsModal::class.java.classLoader)!!
                val image = ThemedUrlImage.CREATOR.createFromParcel(parcel)
                val description = PlusExplanationDescription.CREATOR.createFromParcel(parcel)
                val subSize = parcel.readInt()
                val subscriptions = ArrayList<PlusSubscription>(subSize)
                repeat(subSize) { subscriptions.add(PlusSubscription.CREATOR.createFromParcel(parcel)) }
                val subscriptionsExtra =
                    if (parcel.readInt() == 0) null else PlusExplanationsSubscriptionsExtra.CREATOR.createFromParcel(parcel)
                val promoParams =
                    if (parcel.readInt() == 0) null else PlusBundlePromoParams.CREATOR.createFromParcel(parcel)
                // Read last to match the final write, and kept nullable without !!.
                val modalFooter = parcel.readParcelable<ProgressiveText>(PlusExplanationsModal::class.java.classLoader)
                return PlusExplanationsModal(
                    header = header,
                    title = title,
                    image = image,
                    description = description,
                    subscriptions = subscriptions,
                    subscriptionsExtra = subscriptionsExtra,
                    promoParams = promoParams,
                    modalFooter = modalFooter,
                )
            }

            override fun newArray(size: Int): Array<PlusExplanationsModal?> = arrayOfNulls(size)
        }
    }
}
