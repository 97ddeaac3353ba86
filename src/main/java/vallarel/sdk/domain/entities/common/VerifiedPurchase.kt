/*
 * Marks a purchase as verified, optionally naming the Shop it came from, and carries that optional
 * Shop through a Parcel.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.shop.Shop

class VerifiedPurchase(
    val shop: Shop? = null
) : PurchaseType() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 means no shop. Otherwise a 1 is followed by the shop's own fields, and the
        // creator reads the flag first to decide whether to call Shop.CREATOR.
        if (this.shop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.shop.writeToParcel(dest, flags)
        }
    }

    private class VerifiedPurchaseCreator : Parcelable.Creator<VerifiedPurchase> {
        override fun createFromParcel(parcel: Parcel): VerifiedPurchase {
            return VerifiedPurchase(if (parcel.readInt() == 0) null else Shop.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<VerifiedPurchase?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VerifiedPurchase> = VerifiedPurchaseCreator()
    }
}
