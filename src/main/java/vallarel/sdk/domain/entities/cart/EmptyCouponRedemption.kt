/*
 * Represents the coupon-redemption state with no coupon applied: a manual entry, an image and a
 * title, all required. It parcels them in that order, writing the first two directly with no
 * presence markers and the title through writeParcelable. It defines value equality over the same
 * three fields, with a matching hash and string form.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class EmptyCouponRedemption internal constructor(
        override val manualRedemption: ManualCouponEntry,
        val image: ThemedUrlImage,
        val title: ProgressiveText
) : CouponRedemption {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        manualRedemption.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        writeParcelable(title, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is EmptyCouponRedemption) return false

        if (this.manualRedemption != other.manualRedemption) return false
        if (this.image != other.image) return false
        if (this.title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = manualRedemption.hashCode()
        // Folds each field in field order with the multiplier 31, so two instances that equals
        // treats as equal get the same hash.
        result = 31 * result + image.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String =
            "EmptyCouponRedemption(manualRedemption=$manualRedemption, image=$image, title=$title)"

    companion object CREATOR : Parcelable.Creator<EmptyCouponRedemption> {
        override fun createFromParcel(parcel: Parcel): EmptyCouponRedemption = with(parcel) {
            EmptyCouponRedemption(
                    manualRedemption = ManualCouponEntry.createFromParcel(this),
                    image = ThemedUrlImage.CREATOR.createFromParcel(this),
                    title = readParcelable<ProgressiveText>(EmptyCouponRedemption::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<EmptyCouponRedemption?> = arrayOfNulls(size)
    }
}
