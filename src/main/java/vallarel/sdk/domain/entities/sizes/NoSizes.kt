/*
 * Stands for every product without sizes: it holds no sizes, filtering returns itself, and
 * parcelling writes nothing.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.SizeAvailability

/**
 * A product without sizes.
 */
object NoSizes : Sizes(SizeAvailability.NO_SIZES) {

    override val sizes: List<Size> get() = emptyList()

    override fun filter(predicate: (Size) -> Boolean): Sizes = this

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    override fun describeContents(): Int = 0

    override fun toString(): String = "NoSizes"

    @JvmField val CREATOR: Parcelable.Creator<NoSizes> = object : Parcelable.Creator<NoSizes> {
        // Nothing was written, so reading returns the same object and identity checks against
        // NoSizes stay true.
        override fun createFromParcel(src: Parcel): NoSizes = NoSizes

        override fun newArray(size: Int): Array<NoSizes?> = arrayOfNulls(size)
    }
}
