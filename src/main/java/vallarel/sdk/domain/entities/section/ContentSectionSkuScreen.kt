/*
 * Pairs a section id with a SKU section type chosen by the caller and carries no items, whereas
 * the other SKU sections fix their type. It parcels the id and the name of the type constant, and
 * SkuScreenCreator restores the type by looking up that name.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ContentSectionType

public class ContentSectionSkuScreen(
    override val id: String,
    override val skuSectionType: ContentSectionType,
) : ContentSectionSku {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The enum is stored by name rather than ordinal, so reordering its constants does not
        // affect reading, but the name must still exist when the parcel is read.
        dest.writeString(skuSectionType.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionSkuScreen) return false

        if (id != other.id) return false
        if (skuSectionType != other.skuSectionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + skuSectionType.hashCode()
        return result
    }

    override fun toString(): String =
        "ContentSectionSkuScreen(id=$id, skuSectionType=$skuSectionType)"

    public class SkuScreenCreator : Parcelable.Creator<ContentSectionSkuScreen> {
        override fun createFromParcel(parcel: Parcel): ContentSectionSkuScreen {
            val id = parcel.readString()!!
            // valueOf throws IllegalArgumentException if the stored name matches no constant of
            // ContentSectionType.
            val skuSectionTypeName = ContentSectionType.valueOf(parcel.readString()!!)
            return ContentSectionSkuScreen(id, skuSectionTypeName)
        }

        override fun newArray(size: Int): Array<ContentSectionSkuScreen?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionSkuScreen> = SkuScreenCreator()
    }
}
