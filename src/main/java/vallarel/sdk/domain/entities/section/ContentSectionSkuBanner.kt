/*
 * Holds a non-empty list of SKU banners under a section id and always reports the banner section
 * type. It parcels the section as the id, then the count, then each banner inline, and
 * SkuBannerCreator reads them back in that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ContentSectionType
import vallarel.sdk.domain.entities.sku.SkuBanner

public class ContentSectionSkuBanner(
    override val id: String,
    override val items: List<SkuBanner>,
) : ContentSectionWithItems, ContentSectionSku {
    /**
     * An empty list throws IllegalArgumentException during construction, and this also happens
     * when createFromParcel reads a count of 0.
     */
    init {
        require(items.isNotEmpty()) { "Items must contain at least one item" }
    }

    /**
     * The value is the same for every instance and is not written to the parcel, because the class
     * alone determines it.
     */
    override val skuSectionType: ContentSectionType
        get() = ContentSectionType.BANNER_SECTION

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionSkuBanner) return false

        if (id != other.id) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // The result is 31 * id.hashCode() + items.hashCode(), which wraps on Int overflow, and it
        // covers the same two fields that equals compares.
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String =
        "ContentSectionSkuBanner(id=$id, items=$items)"

    public class SkuBannerCreator : Parcelable.Creator<ContentSectionSkuBanner> {
        override fun createFromParcel(parcel: Parcel): ContentSectionSkuBanner {
            val id = parcel.readString()!!
            val size = parcel.readInt()
            val items = List(size) {
                SkuBanner.CREATOR.createFromParcel(parcel)
            }
            return ContentSectionSkuBanner(id, items)
        }

        override fun newArray(size: Int): Array<ContentSectionSkuBanner?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionSkuBanner> = SkuBannerCreator()
    }
}
