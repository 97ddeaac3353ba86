/*
 * Wraps a non-empty list of package options. It parcels the list as a count followed by each
 * option written inline, and Creator reads it back by calling CartPackageOption's creator that
 * many times.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

data class CartPackageOptions(
    val options: List<CartPackageOption>
) : Parcelable {
    init {
        // This check also runs on unparceling, so a count of 0 read from a parcel throws
        // IllegalArgumentException.
        require(options.isNotEmpty()) { "CartPackageOptions options list cannot be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(options.size)
        options.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<CartPackageOptions> {
        override fun createFromParcel(parcel: Parcel): CartPackageOptions = with(parcel) {
            CartPackageOptions(
                options = List(readInt()) { CartPackageOption.CREATOR.createFromParcel(this) }
            )
        }

        override fun newArray(size: Int): Array<CartPackageOptions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPackageOptions> = Creator()
    }
}
