/*
 * Holds a banner's title, subtitle and optional promo parameters, and writes them to a Parcel in
 * that order. The title and subtitle go inline through their own writeToParcel, and the parameters
 * go behind an int presence flag. The private constructor reads the same layout, so a change to
 * one side must be matched on the other.
 */
package vallarel.sdk.domain.entities.sku.shippinginfo

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.GarneBex

class PlusPromoBanner(
        val title: GarneBex,
        val subTitle: GarneBex,
        private val plusBundlePromoParams: PlusBundlePromoParams?
) : RootObject {

    /**
     * Both GarneBex values are read inline with no presence flag, so title and subTitle are
     * always present; the order must match writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
            GarneBex.CREATOR.createFromParcel(parcel),
            GarneBex.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else
                PlusBundlePromoParams.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        subTitle.writeToParcel(parcel, flags)
        // The parameters are written inline with no class name, so reading depends on
        // PlusBundlePromoParams.CREATOR. A 1 flag followed by a blank tag fails in that class's
        // init check.
        if (plusBundlePromoParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plusBundlePromoParams.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusPromoBanner> {
            override fun createFromParcel(parcel: Parcel): PlusPromoBanner {
                return PlusPromoBanner(parcel)
            }

            override fun newArray(size: Int): Array<PlusPromoBanner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
