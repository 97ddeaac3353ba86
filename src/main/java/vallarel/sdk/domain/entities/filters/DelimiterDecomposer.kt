/*
 * Splits a size's value on a fixed delimiter into one Size per piece. It parcels itself by writing
 * only that delimiter string, which the creator reads back to rebuild the decomposer.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.sizes.CompositeUnitsOfSizes
import vallarel.sdk.domain.entities.sizes.Size

internal class DelimiterDecomposer(private val delimiter: String) : CompositeUnitsOfSizes.Decomposer {

    /**
     * For example, "S/M" with delimiter "/" gives Size("S") and Size("M"). A value without the
     * delimiter gives a one-element list holding the whole value.
     */
    override fun decompose(size: Size): List<Size> = size.value.split(delimiter).map(::Size)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(delimiter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelimiterDecomposer> = DelimiterDecomposerCreator()
    }
}
private class DelimiterDecomposerCreator : Parcelable.Creator<DelimiterDecomposer> {
    override fun createFromParcel(source: Parcel) = DelimiterDecomposer(source.readString()!!)

    override fun newArray(size: Int): Array<DelimiterDecomposer?> = arrayOfNulls(size)
}
