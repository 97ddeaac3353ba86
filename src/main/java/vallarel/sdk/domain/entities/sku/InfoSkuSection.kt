/*
 * A SkuSection of type OPEN that wraps a single Sku. Its title is fixed as an empty string and its
 * show-more as null, so the parcel holds only the sku's own data. Equality and hashing use only
 * the sku id.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import sections.SkuSectionType

class InfoSkuSection(
    val sku: Sku,
) : SkuSection() {

    /**
     * These are constants and are never written, so unparceling restores them from the
     * initializers rather than from the stream.
     */
    override val title: String = ""
    override val showMore: ShowMore? = null
    override val type: SkuSectionType get() = SkuSectionType.OPEN

    override fun describeContents(): Int = 0

    /**
     * Equality depends only on the sku id, and so does hashCode.
     */
    override fun equals(other: Any?): Boolean = other is InfoSkuSection && other.sku.id == this.sku.id

    /**
     * Hashing only the id keeps hashCode consistent with equals; two sections whose skus share an
     * id but differ in other data collapse into one entry in a set.
     */
    override fun hashCode(): Int {
        return Objects.hash(sku.id)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The sku writes itself untagged, so the creator reads it back directly through
        // Sku.CREATOR.
        sku.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InfoSkuSection> = InfoSkuSectionCreator()
    }

    class InfoSkuSectionCreator : Parcelable.Creator<InfoSkuSection> {
        override fun createFromParcel(source: Parcel): InfoSkuSection = InfoSkuSection(
            sku = Sku.CREATOR.createFromParcel(source),
        )

        override fun newArray(size: Int): Array<InfoSkuSection?> = arrayOfNulls(size)
    }
}
