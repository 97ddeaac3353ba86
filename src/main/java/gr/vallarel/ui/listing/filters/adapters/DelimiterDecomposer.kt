/*
 * Splits a composite size string into separate Size values on a fixed delimiter. When parcelled,
 * it stores only that delimiter, so the creator can rebuild an equal decomposer.
 */
package gr.vallarel.ui.listing.filters.adapters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sizes.CompositeUnitsOfSizes
import vallarel.sdk.domain.entities.sizes.Size

private class DelimiterCreator : Parcelable.Creator<DelimiterDecomposer> {
  override fun createFromParcel(parcel: Parcel): DelimiterDecomposer {
    // Reads back the one string that writeToParcel wrote; the !! throws if that string is null.
    return DelimiterDecomposer(parcel.readString()!!)
  }

  override fun newArray(i: Int): Array<DelimiterDecomposer?> {
    return arrayOfNulls(i)
  }
}

internal class DelimiterDecomposer(private val delimiter: String) : CompositeUnitsOfSizes.Decomposer, Parcelable {

  override fun split(size: Size): List<Size> {
    // Kotlin split keeps empty pieces and returns the whole value as one piece when the delimiter
    // is absent; for example, "2x3" with "x" gives Size("2") and Size("3").
    val split = size.value.split(delimiter)
    val results: MutableList<Size> = ArrayList(split.size)
    for (s in split) {
      results.add(Size(s))
    }
    return results
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(delimiter)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DelimiterDecomposer> = DelimiterCreator()
  }
}
