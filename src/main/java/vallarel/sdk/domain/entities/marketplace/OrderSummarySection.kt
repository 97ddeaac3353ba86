/*
 * Holds one order summary section: a title, an image and a non-empty list of value strings. It
 * writes and reads them in a fixed order: title, image, value count, then each value.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class OrderSummarySection(
    val title: String,
    val image: UrlImage,
    val values: List<NonBlankString>
) : RootObject {
    /**
     * createFromParcel goes through this constructor, so a parcel with a value count of zero fails
     * here with IllegalArgumentException.
     */
    init {
        require(values.isNotEmpty())
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(title, dest, flags)
        image.writeToParcel(dest, flags)
        // The count comes first so the reader's List(size) knows how many strings to read.
        dest.writeInt(values.size)
        values.forEach { item ->
            NonBlankString.writeStringToParcel(item.value, dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderSummarySection> {
        override fun createFromParcel(parcel: Parcel) =
            OrderSummarySection(
                NonBlankString.CREATOR.createFromParcel(parcel).value,
                UrlImage.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) { NonBlankString.CREATOR.createFromParcel(parcel) }
            )

        override fun newArray(size: Int) = arrayOfNulls<OrderSummarySection>(size)
    }
}
