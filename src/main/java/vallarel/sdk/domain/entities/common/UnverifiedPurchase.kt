/*
 * Represents an unverified purchase type. The constructor is private, so the only instance is the
 * singleton Instance.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

class UnverifiedPurchase private constructor() : PurchaseType() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int that createFromParcel reads and discards before returning Instance. Both
        // sides must stay in step, and unparcelling never creates a second object.
        dest.writeInt(1)
    }

    private class UnverifiedPurchaseCreator : Parcelable.Creator<UnverifiedPurchase> {
        override fun createFromParcel(parcel: Parcel): UnverifiedPurchase {
            parcel.readInt()
            return Instance
        }

        override fun newArray(size: Int): Array<UnverifiedPurchase?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val Instance = UnverifiedPurchase()

        @JvmField
        val CREATOR: Parcelable.Creator<UnverifiedPurchase> = UnverifiedPurchaseCreator()
    }
}
