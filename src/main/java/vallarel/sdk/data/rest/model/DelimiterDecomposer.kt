/*
 * Parcelable decomposer that holds only its delimiter, which is also its entire parcel content.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sizes.CompositeUnitsOfSizes
import vallarel.sdk.domain.entities.sizes.Size

/**
 * A [CompositeUnitsOfSizes.Decomposer] implementation that takes any size and decomposes it into substrings
 * using the provided delimiter.
 */
@Suppress("Detekt.UtilityClassWithPublicConstructor")
internal class DelimiterDecomposer(private val delimiter: String) : CompositeUnitsOfSizes.Decomposer {

  /**
   * Splits the size value on every occurrence of the delimiter and wraps each piece as a Size. For
   * example, "S/M" with "/" gives Size("S"), Size("M"). A value without the delimiter comes back
   * as a one-element list.
   */
  override fun decompose(size: Size): List<Size> =
      size.value.split(delimiter).map(::Size)

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(delimiter)
  }

  class DelimiterDecomposerCreator : Parcelable.Creator<DelimiterDecomposer> {
    override fun createFromParcel(parcel: Parcel) = DelimiterDecomposer(
        parcel.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<DelimiterDecomposer>(size)
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<DelimiterDecomposer> = DelimiterDecomposerCreator()
  }
}
