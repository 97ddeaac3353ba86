/*
 * A SkuSection of type LINK that pairs a title with an AbstractSku. Its show-more is always null
 * and is never parceled. The parcel holds the title string, then the sku as a tagged Parcelable,
 * so the creator can rebuild the correct runtime class.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import sections.SkuSectionType

class PriceHistorySkuSection(
    override val title: String,
    val abstractSku: AbstractSku,
) : SkuSection() {

    override val showMore: ShowMore?
        get() = null

    override val type: SkuSectionType get() {
        return SkuSectionType.LINK
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceHistorySkuSection> = PriceHistorySkuSectionCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // writeParcelable records the runtime class name of the sku, which readParcelable needs to
        // pick the right creator.
        dest.writeParcelable(abstractSku, flags)
    }

    class PriceHistorySkuSectionCreator : Parcelable.Creator<PriceHistorySkuSection> {
        override fun createFromParcel(source: Parcel): PriceHistorySkuSection =
            PriceHistorySkuSection(
                title = source.readString()!!,
                abstractSku = source.readParcelable(PriceHistorySkuSection::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<PriceHistorySkuSection?> = arrayOfNulls(size)
    }
}
