/*
 * Wraps a list of MultiAddToCartParam entries and writes them to a Parcel as a count followed by
 * each entry inline.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

data class MultiAddToCartParams(val skus: List<MultiAddToCartParam>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(skus.size)
        skus.forEach { param ->
            param.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MultiAddToCartParams> {
        override fun createFromParcel(parcel: Parcel): MultiAddToCartParams {
            // The count read first decides how many entries to pull. For three skus the parcel
            // holds 3 followed by three entries, and MultiAddToCartParam.CREATOR reads each one.
            val size = parcel.readInt()
            val skus = ArrayList<MultiAddToCartParam>(size).also { list ->
                for (i in 0 until size) {
                    list += MultiAddToCartParam.CREATOR.createFromParcel(parcel)
                }
            }
            return MultiAddToCartParams(skus)
        }

        override fun newArray(size: Int): Array<MultiAddToCartParams?> = arrayOfNulls(size)
    }
}
