/*
 * Represents a command identified by one SKU id, compared by value and stored in an Android Parcel
 * as a single long.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

public class OpenSizeGuide(
    public val skuId: Long,
) : Command() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenSizeGuide) return false

        if (this.skuId != other.skuId) return false

        return true
    }

    /**
     * Uses Long.hashCode, which folds the high 32 bits into the low ones with xor; for skuId 5 the
     * result is 5.
     */
    override fun hashCode(): Int {
        var result = skuId.hashCode()
        return result
    }

    override fun toString(): String = "OpenSizeGuide(skuId=$skuId)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeLong(this.skuId)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OpenSizeGuide> = object :
            Parcelable.Creator<OpenSizeGuide> {
            // Reads the long written by writeToParcel; any value round-trips, including zero and
            // negatives.
            override fun createFromParcel(parcel: Parcel): OpenSizeGuide = OpenSizeGuide(
                skuId = parcel.readLong(),
            )
            override fun newArray(size: Int): Array<OpenSizeGuide?> = arrayOfNulls(size)
        }
    }
}
