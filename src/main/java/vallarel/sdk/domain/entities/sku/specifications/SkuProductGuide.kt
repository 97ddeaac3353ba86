/*
 * Holds one product guide link with a title, a web address and a position, and writes it to and
 * reads it from an Android Parcel. writeToParcel writes title, then url, then position, and
 * ParcelCreator reads them back in that same order, so the two must change together. Both equals
 * and hashCode pass the title through NonBlankString helpers instead of using the raw string
 * directly.
 */
package vallarel.sdk.domain.entities.sku.specifications

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Instances are built by the REST mapper (RestProductGuide) or read back by the parcel creator
 * below.
 */
class SkuProductGuide internal constructor(
    val title: String,
    val url: WebUrl,
    val position: Int
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(title, dest, flags)
        url.writeToParcel(dest, flags)
        dest.writeInt(position)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this@SkuProductGuide.javaClass) {
            return false
        }
        other as SkuProductGuide
        return NonBlankString.valuesEqual(title, other.title) && url == other.url && position == other.position
    }

    /**
     * Hashes the NonBlankString.of wrapper of title, in line with the NonBlankString.valuesEqual
     * check that equals applies to titles.
     */
    override fun hashCode(): Int = Objects.hash(NonBlankString.of(title), url, position)

    internal class ParcelCreator : Parcelable.Creator<SkuProductGuide> {
        // Reads fields in the order writeToParcel wrote them. The title is rebuilt through the
        // NonBlankString creator and then unwrapped to its value.
        override fun createFromParcel(parcel: Parcel) = SkuProductGuide(
            title = NonBlankString.CREATOR.createFromParcel(parcel).value,
            url = WebUrl.CREATOR.createFromParcel(parcel),
            position = parcel.readInt()
        )

        override fun newArray(size: Int): Array<SkuProductGuide?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SkuProductGuide> = ParcelCreator()
    }
}
