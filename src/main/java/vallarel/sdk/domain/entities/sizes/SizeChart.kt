package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * The size chart of a product: the sizes it comes in, in one of the shapes of [Sizes].
 */
class SizeChart(val sizes: Sizes) : RootObject {

    /** Whether [size] is one of this chart's sizes, matched on its value. */
    fun matches(size: Size) = sizes.sizes.any { it.value == size.value }

    /** A chart of the sizes that [predicate] keeps, in the same shape. */
    fun filterSizes(predicate: (Size) -> Boolean) = SizeChart(sizes.filter(predicate))

    override fun describeContents() = 0

    /** The sizes are written with their class name, so the reader rebuilds the same shape. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sizes, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeChart> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SizeChart> {
        override fun createFromParcel(parcel: Parcel) =
            SizeChart(parcel.readParcelable<Sizes>(Sizes::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<SizeChart?> = arrayOfNulls(size)
    }
}
